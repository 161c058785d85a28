/*
 * Answers three app-state questions. Two read stored boolean flags through SharePreferenceUtil,
 * using the application instance as context. The third asks ActivityManager whether this app's
 * process is running with foreground importance.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;

import java.util.List;

public class JudgeUtil
{
	/*
	 * @description:  判断用户是否是第一次注册 true 第一次安装该APP ,false 安装过了给APP
	 */
	public  static Boolean isFirstRegister()
	{
		// Returns true when the "isFirstRegister" key has never been written, so a fresh install
		// reports true until false is stored under that key.
		return SharePreferenceUtil.getParam(ApplicationInstance.getInstance(), "isFirstRegister", true);
	}
	
	public  static Boolean hasGetConfig()
	{
		// Returns false when the "hasgetConfig" key is absent; the key spelling must match
		// wherever the flag is written.
		return SharePreferenceUtil.getParam(ApplicationInstance.getInstance(), "hasgetConfig", false);
	}
	
	/**
	 * 判断app是否在后台
	 */
	public static boolean isBackground(Context context) {
		// Stays false when no running process matches the package name, so an empty process list
		// reads as foreground.
		boolean isBackground = false;
	    ActivityManager am = (ActivityManager) context
	            .getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningAppProcessInfo> runningProcesses = am
	            .getRunningAppProcesses();
	    for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
	        // Matches the process whose name equals the package name, which is the app's main
	        // process; the break stops at the first match.
	        if (processInfo.processName.equals(context.getPackageName())) {
	        	Log.e(context.getPackageName(),"此appimportace ="+
	                      processInfo.importance+",context.getClass().getName()="+context.getClass().getName());
	            // Any importance other than IMPORTANCE_FOREGROUND, for example IMPORTANCE_VISIBLE,
	            // counts as background.
	            if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	            	Log.e(context.getPackageName(),"处于后台"
	                      +processInfo.processName);
	            	isBackground = true;	
	            }else{
	            	Log.e(context.getPackageName(),"处于前台"
	                      +processInfo.processName);
	            	isBackground = false;
	            }
	            break;
	        }
		}
		return isBackground;
	}

}

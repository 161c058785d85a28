/*
 * Routes a share request to QQ or WeChat sharing by an integer type and offers two install checks.
 * The QQ and QQ-zone types run on the calling thread and return ShareQQ's string. The two WeChat
 * types run ShareWX on a new thread and return null at once, as does any unknown type.
 */
package com.dorvivia.apps.stkj.itlike.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.BeanShare;

import java.util.List;

public class Check {

    private Context context;
    //注册分享QQ
    public static int shareQQ=1;
    //注册分享QQ空间
    public static int shareZone=2;
    //注册分享微信
    public static int shareWX=3;
    //注册分享微信朋友圈
    public static int shareWxFriends=4;
    public Check(Context context) {
        this.context = context;
    }

    public String shareCheck(BeanShare beanShare,int shareType){
        String s=null;
        if (shareType==shareQQ){
            Log.e("isQQAppInstalled", "isQQAppInstalled" );
            s=new ShareQQ(context).qqShare(beanShare);
        }else if (shareType==shareZone){
            Log.e("isQQAppInstalled", "isQQAppInstalled" );
            s=new ShareQQ(context).qqZoneShare(beanShare);
        }else if (shareType==shareWX){
            Log.e("isQQAppInstalled", "isQQAppInstalled" );
            // ShareWX may load a thumbnail over the network with a blocking call, which is why
            // this work leaves the caller's thread. Its result string is dropped.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new ShareWX(context).shareWx(beanShare);
                }
            }).start();

        }else if (shareType==shareWxFriends){
            Log.e("isQQAppInstalled", "isQQAppInstalled" );
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new ShareWX(context).shareWxFriend(beanShare);
                }
            }).start();
        }
        return s;
    }
    /**
     * Scans every installed package and returns true only if one is named "com.tencent.mm". A null
     * list gives false.
     */
    public boolean isQQAppInstalled() {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息

        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
    public boolean isWXAppInstalled() {
        return ApplicationInstance.iwxapi.isWXAppInstalled();
    }

}

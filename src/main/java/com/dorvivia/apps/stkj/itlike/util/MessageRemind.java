/*
 * Gives new-message feedback through the application context: a single vibration, and a short
 * sound from a raw resource that plays only when the ringer is in normal mode. Each call to the
 * sound method creates its own MediaPlayer, which releases itself when playback completes, so
 * rapid repeated calls can play overlapping sounds.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;

import java.io.IOException;

public class MessageRemind
{
	
	public MessageRemind()
	{
		
	}
	
	/**
	 * 震动模块
	 */
	public void vibrateMessage()
	{

		Vibrator vibrator = (Vibrator) ApplicationInstance.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(new long[]{100, 200}, -1); // 停顿100ms，振动200ms，-1 表示不重复。
	}

	/**
	 * 提示音模块
	 * 响铃
	 */
	public void voidceMessage()
	{
		// 仅在响铃模式为 RINGER_MODE_NORMAL 时播放提示音。
		
		if (setPlayBeep())
		{
			MediaPlayer mp = new MediaPlayer();
	    	// openRawResourceFd works only for raw resources stored uncompressed. The descriptor
	    	// covers a slice of the APK file, which is why the start offset and length are passed
	    	// to setDataSource.
	    	AssetFileDescriptor file = ApplicationInstance.getInstance().getResources().openRawResourceFd(R.raw.voice);
	    	try
	    	{
	    		//文件 或者文件描述符类型数据.
	    		mp.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());  
	    		// prepare() is synchronous: it loads the clip on the calling thread before start()
	    		// is reached.
	    		mp.prepare();  
	    		file.close();
	    	} 
	    	catch (IOException e) 
	    	{  
	    		e.printStackTrace();  
	    	}
			mp.setVolume(0.5f, 1.0f);
			mp.setLooping(false);
			// No reference to mp survives this method, so releasing the player when playback
			// completes is what frees its native resources.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer player)
				{
					player.release();
				}
			});
			mp.start();
	    		    	
		}
	}
	
	/**
	 * 判断是否开启响铃
	 */
	private Boolean setPlayBeep()
	{
		// Silent and vibrate ringer modes both yield false and skip the sound; only
		// RINGER_MODE_NORMAL yields true.
		Boolean shouldPlayBeep = true;
		AudioManager audioManager = (AudioManager) ApplicationInstance.getInstance().getSystemService(Context.AUDIO_SERVICE);
		if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
		{
			shouldPlayBeep = false;
		}
		return shouldPlayBeep;
	}
	
}

/*
 * Static helpers that act through MainActivity.mactivity: toast posts a centered message to the
 * main looper, and openVideo and openArena start their screens with the URL in the "webUrl" extra.
 */
package com.pririnor.legal;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 安卓工具类提供
 */
public class AndroidUtils{
	public static void  toast(final String message, final int time) {

		// Posting to the main looper lets callers on any thread use this; the method returns
		// before the toast is shown.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				Toast toast = Toast.makeText(MainActivity.mactivity, message,
						time);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			}
		});

	}
	public static void openVideo(String webUrl) {
		Intent intent = new Intent(MainActivity.mactivity,VideoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The "webUrl" key must match the extra VideoActivity.onCreate reads.
		intent.putExtra("webUrl", webUrl);
		MainActivity.mactivity.startActivity(intent);
		
	}
	public static void openArena(String webUrl) {
		Intent intent = new Intent(MainActivity.mactivity,ArenaActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("webUrl", webUrl);
		MainActivity.mactivity.startActivity(intent);
		
	}
}

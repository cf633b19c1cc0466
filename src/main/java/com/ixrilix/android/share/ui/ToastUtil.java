package com.ixrilix.android.share.ui;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short notices of the share library.
 */
public class ToastUtil {
	/**
	 * Shows the text as a Toast on the activity's UI thread, so worker threads may call it. The
	 * last flag is the caller's own and changes nothing here.
	 */
	public static void show(final String text, final Activity activity, final int duration, boolean flag) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, duration).show();
			}
		});
	}
}

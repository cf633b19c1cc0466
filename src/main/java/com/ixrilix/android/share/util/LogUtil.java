package com.ixrilix.android.share.util;

import android.util.Log;

/**
 * Logging of the share library.
 */
public class LogUtil {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}

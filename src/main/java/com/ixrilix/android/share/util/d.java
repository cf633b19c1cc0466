package com.ixrilix.android.share.util;

import android.util.Log;

/**
 * Logging of the share library.
 */
public class d {
	public static void b(String tag, String msg) {
		Log.d(tag, msg);
	}
}

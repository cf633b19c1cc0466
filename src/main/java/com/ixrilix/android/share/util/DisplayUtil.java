/*
 * Reads the activity's default display metrics and turns dip into pixels; at density 2.0,
 * dipToPx(150, dm) gives (int)(300 + 0.5) = 300.
 */
package com.ixrilix.android.share.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Display sizes.
 */
public class DisplayUtil {
	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/** dip to pixels, rounded. */
	public static int dipToPx(int dip, DisplayMetrics dm) {
		return (int) (dip * dm.density + 0.5f);
	}
}

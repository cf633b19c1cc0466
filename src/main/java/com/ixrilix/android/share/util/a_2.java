package com.ixrilix.android.share.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Display sizes.
 */
public class a_2 {
	public static DisplayMetrics a(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/** dip to pixels, rounded. */
	public static int a(int dip, DisplayMetrics dm) {
		return (int) (dip * dm.density + 0.5f);
	}
}

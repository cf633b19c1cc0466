package com.ixrilix.android.share.util;

import com.ixrilix.android.share.adapter.IxrilixBaseAdapter;

/**
 * The WeChat share in progress, kept for the WeChat answer that comes back later.
 */
public class WXIxriLix {
	/** The WeChat app key. */
	public static String appKey;
	public static int b;
	/** True when the share has a thumbnail. */
	public static boolean hasThumbnail;
	public static IxrilixBaseAdapter adapter;
	public static int snsType;

	public static void setAdapter(IxrilixBaseAdapter adapter) {
		WXIxriLix.adapter = adapter;
	}

	public static void setSnsType(int snsType) {
		WXIxriLix.snsType = snsType;
	}
}

package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;

/**
 * Shares a web page to WeChat, by its url.
 */
class WXWebpageShare extends WXUrlShare {

	WXWebpageShare(WXFriendSdkAdapter adapter, Bitmap thumbBitmap) {
		super(adapter, thumbBitmap, "webpage");
	}
}

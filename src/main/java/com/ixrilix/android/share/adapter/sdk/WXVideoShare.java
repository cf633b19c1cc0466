package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;

/**
 * Shares a video to WeChat, by its url.
 */
class WXVideoShare extends WXUrlShare {

	WXVideoShare(WXFriendSdkAdapter adapter, Bitmap thumbBitmap) {
		super(adapter, thumbBitmap, "video");
	}
}

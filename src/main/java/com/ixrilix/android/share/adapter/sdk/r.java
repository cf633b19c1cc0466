package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;

/**
 * Shares a video to WeChat, by its url.
 */
class r extends p {

	r(WXFriendSdkAdapter adapter, Bitmap thumbBitmap) {
		super(adapter, thumbBitmap, "video");
	}
}

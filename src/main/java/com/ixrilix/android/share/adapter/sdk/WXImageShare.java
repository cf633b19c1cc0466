/*
 * Builds an "img" message whose imageData comes from getBitmapBytes(thumbBitmap, false, true),
 * then hands it to WXTextShare.send, which adds the same bitmap as thumbnail, sends it and
 * reports.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

/**
 * Shares the image to WeChat: the loaded thumbnail, unscaled.
 */
class WXImageShare extends Thread {
	private final WXFriendSdkAdapter adapter;
	private final Bitmap thumbBitmap;

	WXImageShare(WXFriendSdkAdapter adapter, Bitmap thumbBitmap) {
		this.adapter = adapter;
		this.thumbBitmap = thumbBitmap;
	}

	@Override
	public void run() {
		WXMediaMessage message = new WXMediaMessage();
		message.kind = "img";
		message.imageData = adapter.getBitmapBytes(thumbBitmap, false, true);
		WXTextShare.send(adapter, message, thumbBitmap);
	}
}

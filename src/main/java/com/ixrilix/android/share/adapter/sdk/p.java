package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

/**
 * Shares music to WeChat, by its url; q and r share a web page and a video the same way.
 */
class p extends Thread {
	private final WXFriendSdkAdapter adapter;
	private final Bitmap thumbBitmap;
	private final String kind;

	p(WXFriendSdkAdapter adapter, Bitmap thumbBitmap) {
		this(adapter, thumbBitmap, "music");
	}

	p(WXFriendSdkAdapter adapter, Bitmap thumbBitmap, String kind) {
		this.adapter = adapter;
		this.thumbBitmap = thumbBitmap;
		this.kind = kind;
	}

	@Override
	public void run() {
		WXMediaMessage message = new WXMediaMessage();
		message.kind = kind;
		message.url = adapter.snsInfoMap.get("url");
		n.send(adapter, message, thumbBitmap);
	}
}

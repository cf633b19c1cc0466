/*
 * Builds a message of the given kind whose url is the share's "url" setting. It then passes the
 * message with the thumbnail to WXTextShare.send, which adds title, description and thumbnail,
 * sends it and reports the outcome.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

/**
 * Shares a url to WeChat, as music unless WXWebpageShare or WXVideoShare gives another kind.
 */
class WXUrlShare extends Thread {
	private final WXFriendSdkAdapter adapter;
	private final Bitmap thumbBitmap;
	private final String kind;

	WXUrlShare(WXFriendSdkAdapter adapter, Bitmap thumbBitmap) {
		this(adapter, thumbBitmap, "music");
	}

	WXUrlShare(WXFriendSdkAdapter adapter, Bitmap thumbBitmap, String kind) {
		this.adapter = adapter;
		this.thumbBitmap = thumbBitmap;
		this.kind = kind;
	}

	@Override
	public void run() {
		WXMediaMessage message = new WXMediaMessage();
		message.kind = kind;
		message.url = adapter.snsInfoMap.get("url");
		WXTextShare.send(adapter, message, thumbBitmap);
	}
}

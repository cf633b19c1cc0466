package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

/**
 * Shares the text to WeChat. send() serves the other share threads too.
 */
class WXTextShare extends Thread {
	private final WXFriendSdkAdapter adapter;

	WXTextShare(WXFriendSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		WXMediaMessage message = new WXMediaMessage();
		message.kind = "text";
		message.text = adapter.snsInfoMap.get("text");
		send(adapter, message, null);
	}

	/**
	 * Adds the title, the text as description and the thumbnail, sends the request to the share's
	 * scene and reports the outcome.
	 */
	static void send(WXFriendSdkAdapter adapter, WXMediaMessage message, Bitmap thumbBitmap) {
		message.title = adapter.snsInfoMap.get("title");
		message.description = adapter.snsInfoMap.get("text");
		if (thumbBitmap != null) {
			message.thumbData = adapter.getBitmapBytes(thumbBitmap, "webpage".equals(message.kind), false);
		}
		WXMediaMessage.Req req = new WXMediaMessage.Req();
		req.transaction = adapter.buildTransaction(message.kind);
		req.scene = adapter.timeline;
		req.message = message;
		boolean sent = adapter.api.sendReq(req);
		adapter.sendShareFinish(sent, adapter.snsType + "", sent ? "success" : "fail");
	}
}

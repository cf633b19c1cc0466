/*
 * Fetches the url with the given connect and read timeout in milliseconds and decodes it. A good
 * bitmap is stored in the adapter's mBitmap and passed to the share method for msg. Any fetch or
 * decode failure is logged and reported as a failed share under the adapter's snsType.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrilix.android.share.util.LogUtil;

import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

/**
 * Loads the thumbnail of a WeChat share within the timeout, then hands it to the share of the
 * given message code: 3 image, 4 web page, 5 music, 6 video.
 */
class WXThumbnailLoader implements Runnable {
	private final WXFriendSdkAdapter adapter;
	private final String url;
	private final int msg;
	private final int timeout;

	WXThumbnailLoader(WXFriendSdkAdapter adapter, String url, int msg, int timeout) {
		this.adapter = adapter;
		this.url = url;
		this.msg = msg;
		this.timeout = timeout;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			InputStream in = connection.getInputStream();
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtil.d("WXFriend:", "thumbnail failed: " + e);
		}
		// decodeStream returns null for data it cannot decode, so undecodable data ends here just
		// like a thrown exception.
		if (bitmap == null) {
			adapter.sendShareFinish(false, adapter.snsType + "", "fail");
			return;
		}
		adapter.mBitmap = bitmap;
		// A msg outside these four cases starts no share and reports nothing.
		switch (msg) {
		case WXFriendSdkAdapter.MSG_ONLYIMAGE:
			adapter.doShareOnlyImage(bitmap);
			break;
		case WXFriendSdkAdapter.MSG_STUFF:
			adapter.doShareStuff(bitmap);
			break;
		case WXFriendSdkAdapter.MSG_AUDIO:
			adapter.doShareMusic(bitmap);
			break;
		case WXFriendSdkAdapter.MSG_VIDEO:
			adapter.doShareVideo(bitmap);
			break;
		}
	}
}

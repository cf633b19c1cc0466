package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image of a mail share, writes it as a JPEG to MailAdapter.IMAGE_PATH + IMAGE_NAME and
 * then opens the mail chooser on the adapter's handler.
 */
class MailImageLoader implements Runnable {
	private final MailAdapter adapter;
	private final String url;

	MailImageLoader(MailAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			InputStream in = new URL(url).openStream();
			try {
				adapter.mBitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			if (adapter.mBitmap == null) {
				adapter.sendShareFinish(false, "7", "image can not be read: " + url);
				return;
			}
			new File(MailAdapter.IMAGE_PATH).mkdirs();
			FileOutputStream out = new FileOutputStream(MailAdapter.IMAGE_PATH + MailAdapter.IMAGE_NAME);
			try {
				adapter.mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
			adapter.handler.post(new MailOpener(adapter));
		} catch (Exception e) {
			adapter.sendShareFinish(false, "7", e.toString());
		}
	}
}

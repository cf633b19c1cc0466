package com.ixrilix.android.share.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Base of the share adapters. A caller builds an adapter with its activity and the share's
 * settings (title, text, url, type and the sns keys), sets a listener and calls startShare().
 */
public abstract class IxrilixBaseAdapter {

	/**
	 * Receives the outcome of a share, on the main thread.
	 */
	public interface ShareListener {
		void onShareFinish(boolean success, String code, String msg);

		void onOAuthAndShareFinish(boolean success, String token, String uid, int expiresIn,
				String code, String msg);
	}

	public Activity acticity;
	public HashMap<String, String> snsInfoMap;
	public int snsType;
	public Handler handler = new Handler(Looper.getMainLooper());
	private ShareListener listener;

	public IxrilixBaseAdapter(Activity acticity, HashMap map) {
		this.acticity = acticity;
		this.snsInfoMap = map;
	}

	public void setShareListener(ShareListener listener) {
		this.listener = listener;
	}

	public abstract void startShare();

	public void sendShareFinish(final boolean success, final String code, final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onShareFinish(success, code, msg);
				}
			}
		});
	}

	public void sendOAuthAndShareFinish(final boolean success, final String token, final String uid,
			final int expiresIn, final String code, final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onOAuthAndShareFinish(success, token, uid, expiresIn, code, msg);
				}
			}
		});
	}
}

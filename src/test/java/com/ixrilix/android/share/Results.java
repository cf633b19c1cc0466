package com.ixrilix.android.share;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrilix.android.share.adapter.IxrilixBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helper: records what an adapter reports, one line a result.
 */
public class Results implements IxrilixBaseAdapter.ShareListener {
	public final List<String> got = new ArrayList<String>();

	@Override
	public void onShareFinish(boolean success, String code, String msg) {
		got.add(success + " " + code + " " + msg);
	}

	@Override
	public void onOAuthAndShareFinish(boolean success, String token, String uid, int expiresIn,
			String code, String msg) {
		got.add(success + " " + token + " " + uid + " " + expiresIn + " " + code + " " + msg);
	}

	/** Runs the main looper until done holds, for 10 s at most. */
	public static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}

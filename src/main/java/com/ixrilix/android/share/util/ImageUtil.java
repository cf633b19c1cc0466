package com.ixrilix.android.share.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Image compression.
 */
public class ImageUtil {
	/**
	 * The bitmap as a JPEG, its quality lowered in steps of 10 until it fits in maxBytes or reaches
	 * 10.
	 */
	public static ByteArrayOutputStream compress(Context context, Bitmap bitmap, long maxBytes) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() > maxBytes && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out;
	}
}

package com.ixrilix.android.share.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * The share library's dialog, such as the one holding the OAuth sign-in page.
 */
public class ShareDialog extends Dialog {

	public ShareDialog(Context context) {
		super(context);
	}

	/**
	 * Closes the dialog when close is true.
	 */
	public void close(boolean close) {
		if (close) {
			dismiss();
		}
	}
}

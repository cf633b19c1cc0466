package com.ixrilix.android.share.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * The share library's dialog, such as the one holding the OAuth sign-in page.
 */
public class a_2 extends Dialog {

	public a_2(Context context) {
		super(context);
	}

	/**
	 * Closes the dialog when close is true.
	 */
	public void a(boolean close) {
		if (close) {
			dismiss();
		}
	}
}

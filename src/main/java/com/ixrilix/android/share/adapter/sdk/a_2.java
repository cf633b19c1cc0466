package com.ixrilix.android.share.adapter.sdk;

/**
 * Opens the mail chooser of a MailAdapter.
 */
class a_2 implements Runnable {
	private final MailAdapter adapter;

	a_2(MailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.doMail();
	}
}

package com.ixrilix.android.share.adapter.sdk;

/**
 * Opens the mail chooser of a MailAdapter.
 */
class MailOpener implements Runnable {
	private final MailAdapter adapter;

	MailOpener(MailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.doMail();
	}
}

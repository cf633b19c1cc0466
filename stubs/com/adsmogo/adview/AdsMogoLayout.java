/*
 * Stand-in for the AdsMogo ad SDK, an ad service these machines lack: an empty view that takes
 * the app id and the listener and shows no ad.
 */
package com.adsmogo.adview;

import android.app.Activity;
import android.widget.LinearLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends LinearLayout {
	private AdsMogoListener listener;

	public AdsMogoLayout(Activity activity, String mogoId) {
		super(activity);
	}

	public void setAdsMogoListener(AdsMogoListener listener) {
		this.listener = listener;
	}
}

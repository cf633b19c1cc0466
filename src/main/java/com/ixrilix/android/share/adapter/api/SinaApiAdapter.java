package com.ixrilix.android.share.adapter.api;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ixrilix.android.share.adapter.IxrilixBaseAdapter;
import com.ixrilix.android.share.ui.ShareDialog;

import java.util.HashMap;

/**
 * Shares to Sina through OAuth: a dialog shows Sina's sign-in page, OAuthWebViewClient catches
 * the redirect with the code, and SinaStatusShare swaps the code for a token and posts the share
 * as a status.
 *
 * 	AppKey, AppSecret, redirect_uri: the app's Sina keys and its redirect </br>
 * 	api_url: the API's base address, Sina's unless given </br>
 * 	title, text, url: the status </br>
 */
public class SinaApiAdapter extends IxrilixBaseAdapter {

	public static final String API_URL = "https://api.weibo.com";

	String appKey;
	String appSecret;
	String redirect_uri;
	String apiUrl;
	WebView oauthWebView;
	ShareDialog oauthDialog;

	public SinaApiAdapter(Activity acticity, HashMap map) {
		super(acticity, map);
	}

	@Override
	public void startShare() {
		//如果数组为空,返回失败
		if (snsInfoMap == null) {
			sendShareFinish(false, snsType + "", "snsInfoMap is null");
			return;
		}
		appKey = snsInfoMap.get("AppKey");
		appSecret = snsInfoMap.get("AppSecret");
		redirect_uri = snsInfoMap.get("redirect_uri");
		apiUrl = TextUtils.isEmpty(snsInfoMap.get("api_url")) ? API_URL : snsInfoMap.get("api_url");

		oauthWebView = new WebView(acticity);
		oauthWebView.getSettings().setJavaScriptEnabled(true);
		oauthWebView.setWebViewClient(new OAuthWebViewClient(this));
		oauthDialog = new ShareDialog(acticity);
		oauthDialog.setContentView(oauthWebView);
		oauthDialog.show();
		oauthWebView.loadUrl(apiUrl + "/oauth2/authorize?client_id=" + Uri.encode(appKey)
				+ "&redirect_uri=" + Uri.encode(redirect_uri) + "&response_type=code");
	}
}

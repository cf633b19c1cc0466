/*
 * Intercepts loads in the adapter's OAuth WebView: when a URL starting with redirect_uri begins
 * loading, it stops the load, closes any oauthDialog, reads the code query parameter and starts a
 * SinaStatusShare with it.
 */
package com.ixrilix.android.share.adapter.api;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrilix.android.share.ui.ToastUtil;

class OAuthWebViewClient extends WebViewClient {
	final SinaApiAdapter adapter;

	OAuthWebViewClient(SinaApiAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onPageStarted(WebView view, final String url, Bitmap favicon) {
		if(url.startsWith(adapter.redirect_uri)){
			// stop first.
			adapter.oauthWebView.stopLoading();
			// get code
			Uri uri = Uri.parse(url);
			String code = uri.getQueryParameter("code");
			if(adapter.oauthDialog!=null){
				adapter.oauthDialog.close(true);
			}
			// An absent or empty code reports failure with code "6" instead.
			if(TextUtils.isEmpty(code)){
				adapter.sendOAuthAndShareFinish(false, "", "", -1, "6", "authorize return code is null");
			}else{
				ToastUtil.show("正在登陆...", adapter.acticity, 1, true);
				new SinaStatusShare(this, code).start();
			}
		}
	}
}

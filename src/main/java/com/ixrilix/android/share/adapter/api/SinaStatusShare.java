/*
 * Runs on its own thread once it has the authorize code and the OAuthWebViewClient whose adapter
 * it reads: it posts the code to the token endpoint, builds the status from the adapter's
 * settings, posts it with the token and reports the outcome through the adapter's listener on the
 * main thread. It reads apiUrl, appKey, appSecret and redirect_uri from the adapter, so
 * startShare() must have set them first.
 */
package com.ixrilix.android.share.adapter.api;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Swaps the authorize code for an access token, posts the share as a status with it and reports
 * the outcome. A failure reports the server's message.
 */
class SinaStatusShare extends Thread {
	private final OAuthWebViewClient client;
	private final String code;

	SinaStatusShare(OAuthWebViewClient client, String code) {
		this.client = client;
		this.code = code;
	}

	@Override
	public void run() {
		SinaApiAdapter adapter = client.adapter;
		try {
			// The status is posted only after this swap succeeds; any failure here throws and
			// skips the status.
			JSONObject token = post(adapter.apiUrl + "/oauth2/access_token",
					"client_id=" + Uri.encode(adapter.appKey)
					+ "&client_secret=" + Uri.encode(adapter.appSecret)
					+ "&grant_type=authorization_code&code=" + Uri.encode(code)
					+ "&redirect_uri=" + Uri.encode(adapter.redirect_uri));
			// getString throws when the answer has no access_token, which lands in the catch with
			// code "6".
			String accessToken = token.getString("access_token");
			String text = TextUtils.isEmpty(adapter.snsInfoMap.get("text")) ? "" : adapter.snsInfoMap.get("text");
			String status = adapter.snsInfoMap.get("title") + text + adapter.snsInfoMap.get("url");
			post(adapter.apiUrl + "/2/statuses/update.json",
					"access_token=" + Uri.encode(accessToken) + "&status=" + Uri.encode(status));
			// optString gives "" for a missing uid, and optInt gives -1 for a missing expires_in.
			adapter.sendOAuthAndShareFinish(true, accessToken, token.optString("uid"),
					token.optInt("expires_in", -1), "0", "success");
		} catch (Exception e) {
			// For an error answer the message is the server's error text, such as "invalid_grant".
			adapter.sendOAuthAndShareFinish(false, "", "", -1, "6", e.getMessage());
		}
	}

	/**
	 * Posts the form and returns the JSON answer. An error status throws with the answer's
	 * "error" text.
	 */
	private static JSONObject post(String url, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		int status = connection.getResponseCode();
		// Answers of 400 and up come from the error stream, so their JSON body can still be read.
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int count; (count = in.read(buffer)) != -1;) {
			body.write(buffer, 0, count);
		}
		in.close();
		// The body is parsed even on error; a body that is not JSON throws JSONException instead.
		JSONObject answer = new JSONObject(body.toString("UTF-8"));
		if (status >= 400) {
			throw new IOException(answer.optString("error", "HTTP " + status));
		}
		return answer;
	}
}

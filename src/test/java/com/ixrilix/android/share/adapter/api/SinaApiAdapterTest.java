/*
 * Robolectric tests of the Sina share against a local SinaServer: each test points api_url at it,
 * starts the share and plays the sign-in redirect into the WebView client by hand. The first test
 * follows the real authorize url to the server's redirect, then checks the result, the posted
 * status and the closed dialog. It then replays the same code to see the swap refused. The second
 * test sends a redirect that has no code.
 */
package com.ixrilix.android.share.adapter.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixrilix.android.share.Results;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

import sina.SinaServer;

@RunWith(RobolectricTestRunner.class)
public class SinaApiAdapterTest {
	private static final String REDIRECT = "http://localhost/sina/callback";
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final Results results = new Results();
	private final SinaServer server;
	private final String api;

	public SinaApiAdapterTest() throws Exception {
		// Port 0 asks for any free port, which port() reads back.
		server = new SinaServer(0);
		api = "http://127.0.0.1:" + server.port();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void signsInAndPostsTheStatus() throws Exception {
		SinaApiAdapter adapter = start();
		String authorize = shadowOf(adapter.oauthWebView).getLastLoadedUrl();
		assertEquals(api + "/oauth2/authorize?client_id=app-key&redirect_uri="
				+ "http%3A%2F%2Flocalhost%2Fsina%2Fcallback&response_type=code", authorize);
		HttpURLConnection connection = (HttpURLConnection) new URL(authorize).openConnection();
		// The redirect is not followed, so its Location header, which carries the code, can be
		// read.
		connection.setInstanceFollowRedirects(false);
		String redirect = connection.getHeaderField("Location");
		assertTrue(redirect.startsWith(REDIRECT + "?code="));

		redirect(adapter, redirect);
		// The line is split on spaces; index 1, the token, is left unchecked.
		String[] result = results.got.get(0).split(" ");
		assertEquals(Arrays.asList("true", SinaServer.UID, "86400", "0", "success"),
				Arrays.asList(result[0], result[2], result[3], result[4], result[5]));
		assertEquals(Arrays.asList("TitleTexthttp://example.com/a"), server.statuses);
		assertFalse(adapter.oauthDialog.isShowing());

		redirect(adapter, redirect);
		// The empty token and uid leave three spaces: "false" + " " + "" + " " + "" + " " + "-1".
		assertEquals("false   -1 6 invalid_grant", results.got.get(1));
		assertEquals(1, server.statuses.size());
	}

	@Test
	public void aRedirectWithoutCodeFails() throws Exception {
		SinaApiAdapter adapter = start();
		// A redirect carrying only an error still reports through the same callback with code 6
		// and no token.
		redirect(adapter, REDIRECT + "?error=access_denied");
		assertEquals(Arrays.asList("false   -1 6 authorize return code is null"), results.got);
	}

	private SinaApiAdapter start() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("AppKey", "app-key");
		map.put("AppSecret", "app-secret");
		map.put("redirect_uri", REDIRECT);
		map.put("api_url", api);
		map.put("title", "Title");
		map.put("text", "Text");
		map.put("url", "http://example.com/a");
		SinaApiAdapter adapter = new SinaApiAdapter(activity, map);
		adapter.setShareListener(results);
		adapter.startShare();
		assertTrue(adapter.oauthDialog.isShowing());
		return adapter;
	}

	private void redirect(SinaApiAdapter adapter, String url) throws Exception {
		final int before = results.got.size();
		// Calls onPageStarted on the adapter's client as if the WebView had navigated; await then
		// runs the main looper until a new result is recorded.
		shadowOf(adapter.oauthWebView).getWebViewClient().onPageStarted(adapter.oauthWebView, url, null);
		Results.await(() -> results.got.size() > before);
	}
}

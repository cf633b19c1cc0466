/*
 * Robolectric tests of WXFriendSdkAdapter. WeChat's presence and version are faked with a package
 * record, and each request is read back from the started activity's intent extras. The first test
 * runs every share type with a 300x150 PNG thumbnail and checks kind, scene, title, description,
 * text, url, image data and thumbnail height. The second covers no WeChat, a version-0 WeChat and
 * a thumbnail that cannot be loaded.
 */
package com.ixrilix.android.share.adapter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ixrilix.android.share.Results;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WXFriendSdkAdapterTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final Results results = new Results();

	@Test
	public void eachTypeStartsWeChatWithItsContent() throws Exception {
		installWeChat(1);
		// Each pair maps the type setting to the expected message kind; "html" becomes "webpage"
		// and "audio" becomes "music".
		String[][] kinds = { { "text", "text" }, { "img", "img" }, { "html", "webpage" },
				{ "audio", "music" }, { "video", "video" } };
		for (String[] kind : kinds) {
			share(kind[0], thumbnail(), 1);
			Intent request = shadowOf(activity).getNextStartedActivity();
			assertEquals("com.tencent.mm", request.getPackage());
			assertEquals("wx-key", request.getStringExtra("appId"));
			assertEquals(kind[1], request.getStringExtra("kind"));
			assertEquals(0, request.getIntExtra("scene", -1));
			assertEquals("Title", request.getStringExtra("title"));
			assertEquals("Text", request.getStringExtra("description"));
			assertEquals(kind[0].equals("text") ? "Text" : null, request.getStringExtra("text"));
			assertEquals(kind[0].equals("img") || kind[0].equals("text") ? null : "http://example.com/a",
					request.getStringExtra("url"));
			// Only the image share carries imageData.
			assertEquals(kind[0].equals("img"), request.getByteArrayExtra("imageData") != null);
			if (!kind[0].equals("text")) {
				// 300x150 scaled to the longer side's 150dp
				BufferedImage thumb = ImageIO.read(new ByteArrayInputStream(request.getByteArrayExtra("thumbData")));
				assertEquals(75, thumb.getHeight());
			}
			assertEquals("true 1 success", results.got.get(results.got.size() - 1));
		}
	}

	@Test
	public void withoutASupportedWeChatTheShareFails() throws Exception {
		// The first share finds no WeChat package and the second finds one with versionCode 0.
		// Each must report its own failure message and start nothing.
		share("text", null, 1);
		installWeChat(0);
		share("text", null, 1);
		// a share thread started anyway would have reported by now
		Thread.sleep(300);
		// Always true, so the looper just idles once and any posted report is delivered.
		Results.await(() -> true);
		assertEquals(Arrays.asList("false 1 未安装微信APP", "false 1 微信版本过低"), results.got);
		assertNull(shadowOf(activity).getNextStartedActivity());
		installWeChat(1);
		results.got.clear();
		// A video share whose thumbnail file does not exist: the loader decodes nothing and
		// reports "fail" under snsType 1.
		share("video", new File("missing.png").toURI().toString(), 1);
		assertEquals(Arrays.asList("false 1 fail"), results.got);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private void installWeChat(int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		info.versionCode = versionCode;
		// Makes the package manager report com.tencent.mm with the given versionCode.
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	private String thumbnail() throws Exception {
		File png = File.createTempFile("thumb", ".png");
		ImageIO.write(new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB), "png", png);
		return png.toURI().toString();
	}

	private void share(String type, String thumbnail, final int reports) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("AppKey", "wx-key");
		map.put("type", type);
		map.put("title", "Title");
		map.put("text", "Text");
		map.put("url", "http://example.com/a");
		map.put("thumbnail", thumbnail);
		WXFriendSdkAdapter adapter = new WXFriendSdkAdapter(activity, map);
		adapter.setShareListener(results);
		final int before = results.got.size();
		adapter.startShare();
		// reports is how many new results to wait for beyond those already recorded.
		Results.await(() -> results.got.size() >= before + reports);
	}
}

/*
 * Robolectric tests of MailAdapter. A share either starts a chooser activity or reports to the
 * Results listener, and share() waits for whichever comes first. The text test checks the subject
 * and the body built from title, text and url. The image test loads a generated PNG by file URI
 * and expects the JPEG at IMAGE_PATH + IMAGE_NAME as the attachment. The failure test covers a
 * null map and an image file that does not exist.
 */
package com.ixrilix.android.share.adapter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixrilix.android.share.Results;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MailAdapterTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final Results results = new Results();

	@Test
	public void textShareOpensTheMailChooser() throws Exception {
		// For a text share the url setting is the link that ends the body.
		share(map("text", "http://example.com/a"));
		Intent mail = chooser().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Title", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("TitleTexthttp://example.com/a", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void imageShareAttachesTheJpeg() throws Exception {
		File png = File.createTempFile("share", ".png");
		// A 40x30 image; a width of 40 read back from the JPEG shows that this image was the one
		// written.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		share(map("img", png.toURI().toString()));
		Intent mail = chooser().getParcelableExtra(Intent.EXTRA_INTENT);
		File jpeg = new File(MailAdapter.IMAGE_PATH + MailAdapter.IMAGE_NAME);
		assertEquals(Uri.fromFile(jpeg), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(40, ImageIO.read(jpeg).getWidth());
	}

	@Test
	public void failuresReachTheListener() throws Exception {
		share(null);
		share(map("img", new File("missing.png").toURI().toString()));
		assertEquals("false 7 snsInfoMap is null", results.got.get(0));
		// Only the part before the first colon is compared, since e.toString() goes on with the
		// file path.
		assertEquals("false 7 java.io.FileNotFoundException", results.got.get(1).split(":")[0]);
		// Neither failure may start an activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private HashMap<String, String> map(String type, String url) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		map.put("title", "Title");
		map.put("text", "Text");
		map.put("url", url);
		return map;
	}

	private void share(HashMap<String, String> map) throws Exception {
		MailAdapter adapter = new MailAdapter(activity, map);
		adapter.setShareListener(results);
		final int before = results.got.size();
		adapter.startShare();
		// peekNextStartedActivity leaves the activity in place for chooser() to take.
		Results.await(() -> results.got.size() > before || shadowOf(activity).peekNextStartedActivity() != null);
	}

	private Intent chooser() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser;
	}
}

/*
 * Runs MainActivity under Robolectric and checks its three tab pages: a battery page filled from
 * ACTION_BATTERY_CHANGED broadcasts, a process page built from packages and processes fed through
 * the shadow PackageManager and ActivityManager, and a knowledge page showing a string resource.
 * Helpers click tabs, send broadcasts or answer dialogs and then idle the main looper, so posted
 * work has run before assertions read views. shown() finds the visible page of a class among the
 * tab host's child fragments. Each test starts from a fresh activity built in setUp.
 */
package dian.chi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private ActivityManager am;

	@Before
	public void setUp() {
		// setup() drives create, start, resume and visible; idling the main looper then runs
		// anything the activity posted, so each test starts with its pages attached.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The shadow of this manager stands in for the system: setProcesses feeds the running
		// list, and getBackgroundPackage reports the last package passed to
		// killBackgroundProcesses.
		am = (ActivityManager) activity.getSystemService(ActivityManager.class);
	}

	@Test
	public void batteryPageShowsTheBroadcastState() {
		// Level 37 of scale 50 is 37*100/50 = 74, shown as "74%" with drawable d6; temperature
		// arrives in tenths of a degree, so 287 is 28.7 and the page shows 28.
		battery(37, 50, 287, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD);
		assertEquals("74%", text(R.id.myTextView2));
		assertEquals(R.drawable.d6, image(R.id.imageView1));
		assertEquals("28°C", text(R.id.system_memory));
		assertEquals("充电中", text(R.id.dianchitype));
		assertEquals(R.drawable.you, image(R.id.chongdian));
		assertEquals("Good", text(R.id.dianchistate));
	}

	@Test
	public void batteryBandEdgesAndOtherStates() {
		// 100 of 100 gives d8 while 99 of 100 gives d7, so the top band starts only at a full 100
		// percent. A health the page does not name, such as cold, is expected to show the text
		// "null".
		battery(100, 100, 0, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_HEALTH_COLD);
		assertEquals(R.drawable.d8, image(R.id.imageView1));
		assertEquals("充满电", text(R.id.dianchitype));
		assertEquals("null", text(R.id.dianchistate));
		battery(99, 100, 0, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_OVERHEAT);
		assertEquals(R.drawable.d7, image(R.id.imageView1));
		// Discharging swaps the charging icon from you to no.
		assertEquals(R.drawable.no, image(R.id.chongdian));
		assertEquals("电池过热", text(R.id.dianchistate));
	}

	@Test
	public void tabsSwapThePages() {
		Dianchi battery = shown(Dianchi.class);
		tab(R.id.process);
		// Switching tabs hides the battery fragment rather than removing it, so the same instance
		// stays in the manager.
		assertTrue(battery.isHidden());
		assertTrue(shown(Process.class).getView().isShown());
		tab(R.id.knowledge);
		assertNull(shown(Process.class));
		assertTrue(shown(Knowledge.class).getView().isShown());
		tab(R.id.dianchi);
		assertNull(shown(Knowledge.class));
		assertTrue(shown(Dianchi.class).getView().isShown());
		tab(R.id.process);
		tab(R.id.dianchi);
		// The support fragment manager's list can hold null slots, so they are dropped before
		// counting; after moving between the tabs there must be exactly three pages, none
		// duplicated.
		List<Fragment> pages = new ArrayList<Fragment>(tabs().getChildFragmentManager().getFragments());
		pages.removeAll(Collections.singleton(null));
		assertEquals(3, pages.size());
		int receivers = 0;
		// Counts battery receivers across the whole app: showing the battery page again must not
		// register a second one.
		for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
			receivers += wrapper.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED) ? 1 : 0;
		}
		assertEquals(1, receivers);
	}

	@Test
	public void processPageListsRunningApps() {
		// Of five processes only the installed ordinary app is expected as a row: the phone
		// process, this app's own two processes and a process with no installed package are all
		// left out.
		ListView list = processList("com.example.notes", "com.android.phone", "dian.chi", "dian.chi:remote", "com.example.unknown");
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// The row title is the label installed by processList, not the package name.
		assertEquals("com.example.notes label", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertTrue(((ImageView) row.findViewById(R.id.icon)).getDrawable() != null);
		// The memory line must have the fixed prefix and non-empty text on both sides of the
		// separator.
		assertTrue(text(R.id.neicun).matches("内存状态：.+ 可用  / .+"));
	}

	@Test
	public void killOneAsksFirst() {
		ListView list = processList("com.example.notes", "com.example.mail");
		// Position 1 is the second row, com.example.mail; the view argument is null.
		list.performItemClick(null, 1, 1);
		// Cancelling must leave both rows and kill nothing, so no background package is recorded
		// yet.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, list.getAdapter().getCount());
		assertNull(shadowOf(am).getBackgroundPackage());

		list.performItemClick(null, 1, 1);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, list.getAdapter().getCount());
		// The confirmed kill goes through killBackgroundProcesses for that package and its row is
		// removed, leaving notes as item 0; rows are maps whose "name" key holds the package.
		assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage());
		assertEquals("com.example.notes", ((java.util.Map) list.getAdapter().getItem(0)).get("name"));
	}

	@Test
	public void killAllEmptiesTheList() {
		ListView list = processList("com.example.notes", "com.example.mail");
		ImageView button = (ImageView) activity.findViewById(R.id.yijianquansha);
		// A press alone, without release, already empties the list; the shadow keeps only the last
		// killed package, so mail here means the last row was killed last.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage());
		// While pressed the button shows quansha1; releasing restores quansha.
		assertEquals(R.drawable.quansha1, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(R.drawable.quansha, shadowOf(button.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void knowledgePageShowsItsText() {
		tab(R.id.knowledge);
		TextView page = (TextView) ((ViewGroup) shown(Knowledge.class).getView()).getChildAt(0);
		assertEquals(activity.getString(R.string.knowledge_text), page.getText().toString());
		assertTrue(page.isShown());
	}

	private void battery(int level, int scale, int temperature, int status, int health) {
		// The extra keys are the literal values of the BatteryManager EXTRA_ constants; idling
		// afterwards delivers the broadcast to receivers on the main thread before views are read.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
				.putExtra("scale", scale).putExtra("temperature", temperature)
				.putExtra("status", status).putExtra("health", health));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Installs the named apps, runs them as processes and opens the process page. */
	private ListView processList(String... names) {
		List<ActivityManager.RunningAppProcessInfo> infos = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		for (String name : names) {
			// Names containing "unknown" are not installed, so that process has no package behind
			// it.
			if (!name.contains("unknown")) {
				PackageInfo info = new PackageInfo();
				info.packageName = name;
				info.applicationInfo = new ApplicationInfo();
				info.applicationInfo.packageName = name;
				info.applicationInfo.processName = name;
				// nonLocalizedLabel makes the package manager report "<name> label" as the app
				// label.
				info.applicationInfo.nonLocalizedLabel = name + " label";
				shadowOf(activity.getPackageManager()).installPackage(info);
			}
			// pid 1 and a null package list; for installed entries the process name equals the
			// package name.
			infos.add(new ActivityManager.RunningAppProcessInfo(name, 1, null));
		}
		shadowOf(am).setProcesses(infos);
		// Switches to the process tab only after the processes are set, so the list is built from
		// them.
		tab(R.id.process);
		return shown(Process.class).getListView();
	}

	private void answer(int button) {
		// Clicks the button on the most recent dialog, then idles so the click's effect on the
		// list has landed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tab(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page of that class that the tab host shows, or null. */
	private <T extends Fragment> T shown(Class<T> page) {
		// Pages live in the tab host's child fragment manager; hidden instances are skipped, and
		// null comes back when no shown page matches.
		for (Fragment fragment : tabs().getChildFragmentManager().getFragments()) {
			if (page.isInstance(fragment) && !fragment.isHidden()) {
				return page.cast(fragment);
			}
		}
		return null;
	}

	private Fragment tabs() {
		// Assumes the tab host is the first fragment in the activity's support fragment manager.
		return activity.getSupportFragmentManager().getFragments().get(0);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int image(int id) {
		// getCreatedFromResId reports the resource id the drawable was loaded from, so tests
		// compare it with R.drawable values.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}

/*
 * Drives the FOX bridge on a running Main and reads back, from the log, which ad-SDK calls it
 * made. sdkCalls keeps the messages logged under the AdManager, LtvManager and AnalyticsManager
 * tags, in order. It then drops messages whose text begins with "AdManager ", so only the SDK
 * calls remain.
 */
package jp.obririx.FOX.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import jp.obririx.common.StandInLog;
import jp.obririx.wscs.jp.Main;

@RunWith(RobolectricTestRunner.class)
public class FOXTest {
	static List<String> sdkCalls() {
		List<String> calls = StandInLog.messages("AdManager|LtvManager|AnalyticsManager");
		calls.removeIf(call -> call.startsWith("AdManager "));
		return calls;
	}

	@Test
	public void conversionsAndEventsReachTheAdSdk() {
		Robolectric.buildActivity(Main.class).setup();
		FOX fox = new FOX();
		// Term runs right after construction, yet the calls below still log. So the conversion and
		// event methods keep working after Term.
		fox.Term();
		// Clearing the log here keeps activity setup output out of sdkCalls.
		ShadowLog.clear();

		fox.InstallNotify("install", "protect-1");
		// A null second argument gives a sendConversion with only the event name. Each
		// InstallNotify is preceded by a registerDeeplinkCallback.
		fox.InstallNotify("install", null);
		fox.LTVConversion(120, "JPY", "item", "gem");
		// A null currency and null parameter give no addParam call, and the logged parameter map
		// is empty.
		fox.LTVConversion(80, null, "item", null);
		fox.AnalyticsEvent("shop", null, null, 3);
		fox.AnalycsBoot();
		fox.NotifyFromUrlScheme(new Intent(Intent.ACTION_VIEW, Uri.parse("wscs://open?id=1")));

		List<String> calls = sdkCalls();
		assertEquals("[registerDeeplinkCallback, sendConversion install protect-1, "
				+ "registerDeeplinkCallback, sendConversion install, "
				+ "addParam item gem, sendLtvConversion 120 JPY {item=gem}, "
				+ "sendLtvConversion 80 {}, sendEvent shop [] [] 3]",
				calls.subList(0, 8).toString());
		// Only the start of the session message, the activity class name, is pinned.
		assertTrue(calls.get(8).startsWith("sendStartSession " + Main.class.getName()));
		assertEquals("sendDeeplinkConversion wscs://open?id=1", calls.get(9));
	}

	@Test
	public void resumeSendsTheLaunchIntentAsDeeplinkConversion() {
		Intent deeplink = new Intent(RuntimeEnvironment.getApplication(), Main.class).setData(Uri.parse("wscs://campaign"));
		ActivityController<Main> main = Robolectric.buildActivity(Main.class, deeplink).setup();
		FOX fox = new FOX();
		ShadowLog.clear();
		// Only this first resume sends the launch intent's data as a deeplink conversion. The
		// resume after Term sends nothing, so exactly one call is expected.
		main.pause().resume();
		fox.Term();
		main.pause().resume();
		assertEquals("[sendDeeplinkConversion wscs://campaign]", sdkCalls().toString());
	}
}

/*
 * Checks three default-package extensions by calling their methods directly, with Robolectric
 * supplying Main and the log. GetUIDFromSchme is read after building Main with and without the uid
 * extra. DeviceUniqueID_GetID is compared for types 0, 1 and 2. The PartyTrack calls are matched
 * against the messages StandInLog recorded under the Track tag.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import jp.obririx.common.StandInLog;
import jp.obririx.wscs.jp.Main;

/** The extensions of the default package, called as the native code calls them. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionsTest {
	@Test
	public void uidComesFromTheLaunchIntentOrIsEmpty() {
		Intent fromBrowser = new Intent(RuntimeEnvironment.getApplication(), Main.class).putExtra("com.BackKeyOverWrite.browser_uid", "uid-42");
		Robolectric.buildActivity(Main.class, fromBrowser).setup();
		assertEquals("uid-42", new PlatformCommonUtil().GetUIDFromSchme());
		// Main launched again without the extra makes the uid empty, so the value is not kept from
		// the earlier launch.
		Robolectric.buildActivity(Main.class).setup();
		assertEquals("", new PlatformCommonUtil().GetUIDFromSchme());
	}

	@Test
	public void deviceIdByType() {
		DeviceUniqueID ids = new DeviceUniqueID();
		Map<String, String> macs = DeviceUniqueID.getMacAddress();
		for (String mac : macs.values()) {
			// Each address is null, empty, or colon-separated pairs of uppercase hex digits.
			assertTrue(mac, mac == null || mac.matches("([0-9A-F]{2}(:[0-9A-F]{2})*)?"));
		}
		String wlan = macs.get("wlan0"), eth = macs.get("eth0");
		// The expected type-0 id is wlan0 when it is non-empty, else eth0 when present, else "";
		// for example, wlan0 "" and eth0 "AA:BB" give "AA:BB".
		String expected = wlan != null && !wlan.isEmpty() ? wlan : eth != null ? eth : "";
		assertEquals(expected, ids.DeviceUniqueID_GetID(0));
		assertEquals(Build.SERIAL, ids.DeviceUniqueID_GetID(1));
		assertEquals("UNKNOWN", ids.DeviceUniqueID_GetID(2));
	}

	@Test
	public void partyTrackCallsReachTheSdkWithThePriceParsed() {
		Robolectric.buildActivity(Main.class).setup();
		// Cleared after setup so only the messages from the calls below are compared.
		ShadowLog.clear();
		s3ePartyTrackSDK track = new s3ePartyTrackSDK();
		track.PartyTrackStart(1234, "key-x");
		track.openPartyTrackDebugInfo();
		track.setPartyTrackConfigure("channel", "store");
		track.sendPartyTrackEventWithId(7);
		track.sendPartyTrackEventWithName("tutorial_end");
		// This call leaves no message, as the expected list shows.
		track.setPartyTrackCustomEventParameter("ignored", "on android");
		track.sendPartyTrackPaymentData("gem_100", 2, "JPY", "120.5");
		track.disablePartyTrackAdvertisementOptimize();
		try {
			// A price that is not a number throws NumberFormatException, and no second payment
			// message is logged.
			track.sendPartyTrackPaymentData("gem_100", 1, "JPY", "free");
			fail();
		} catch (NumberFormatException expected) {
		}
		// Price "120.5" and count 2 come back in the order product, price, currency, count.
		assertEquals("[start 1234 key-x, setDebugMode true, setOptionalparam channel store, event 7, event tutorial_end, "
				+ "payment gem_100 120.5 JPY 2, disableAdvertisementOptimize]", StandInLog.messages("Track").toString());
	}
}

/*
 * Tests how TrackingSettings parses its map, the one preferences file behind AppSession and
 * ContextHelper, and how long SessionLauncher takes to call back. settings builds TrackingSettings
 * from alternating key and value strings. millisUntilFired times a launch until its callback sets
 * a flag, idling the main looper while it waits.
 */
package jp.co.dalrizo.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import jp.co.dalrizo.fox.preferences.PreferencesProvider;
import jp.co.dalrizo.fox.util.ContextHelper;

@RunWith(RobolectricTestRunner.class)
public class TrackingSessionTest {
	final Context context = RuntimeEnvironment.getApplication();

	static TrackingSettings settings(String... keyValues) {
		Map<String, String> map = new HashMap<String, String>();
		// Keys and values are read two at a time, so settings("a", "1") maps a to "1", and an odd
		// count fails on the last key.
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return new TrackingSettings(map);
	}

	@Test
	public void settingsFromAStringMap() {
		// Only "1" switches a flag on: fbe "true" and ade "01" read as off, a null ref leaves the
		// install referrer off, and an unparsable deferred_timeout falls back to 10.
		TrackingSettings s = settings("tke", "1", "fbe", "true", "bre", "1", "cke", "1", "ade", "01", "ref", null,
				"delay", "3", "deferred_timeout", "abc");
		assertTrue(s.isTrackingEnabled());
		assertFalse(s.isFbAttrEnabled());
		assertTrue(s.isBrowserAndCookieEnabled());
		assertFalse(s.isAdvertisingIdEnabled());
		assertFalse(s.isInstallReferrerEnabled());
		assertEquals(Integer.valueOf(3), s.getDelay());
		assertEquals(Integer.valueOf(10), s.getDeeplinkTimeout());
		assertEquals(Integer.valueOf(30), settings("deferred_timeout", "30").getDeeplinkTimeout());

		// A null map still gives defaults: tracking off, delay 0 and deeplink timeout 10.
		TrackingSettings none = new TrackingSettings(null);
		assertFalse(none.isTrackingEnabled());
		assertEquals(Integer.valueOf(0), none.getDelay());
		assertEquals(Integer.valueOf(10), none.getDeeplinkTimeout());
	}

	@Test
	public void preferencesKeepAppKeyReferrerAndCheckedTokensInOneFile() {
		assertEquals("", AppSession.getAppKey(context));
		assertEquals("", ContextHelper.getReferrer(context));
		// Writes straight into the named preferences file; the reads below show
		// PreferencesProvider returns that same file.
		context.getSharedPreferences("co.dalrizo.fox", Context.MODE_PRIVATE).edit()
				.putString(AppSession.KEY_APP_KEY, "key-1").putString(ContextHelper.KEY_REFERRER, "utm_source=ad").commit();
		assertEquals("key-1", AppSession.getAppKey(context));
		assertEquals("utm_source=ad", ContextHelper.getReferrer(context));
		new AppSession(context, 1, "ad", "xu").markStatusChecked("tok");
		// Three entries: the app key, the referrer and status_checked_tok.
		assertEquals(3, PreferencesProvider.getPreferences(context).getAll().size());
	}

	/** Starts the launch and gives the milliseconds until its callback fired. */
	static long millisUntilFired(boolean[] fired, Runnable launch) throws InterruptedException {
		fired[0] = false;
		long start = System.nanoTime();
		launch.run();
		// Polls every 20 ms for up to ten seconds, idling the looper so main-thread callbacks can
		// fire; the assert then fails if none did.
		while (!fired[0] && System.nanoTime() - start < 10_000_000_000L) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(fired[0]);
		// Nanoseconds divided by 1,000,000 give milliseconds; for example, 2,050,000,000 ns is
		// 2050 ms.
		return (System.nanoTime() - start) / 1_000_000;
	}

	@Test
	public void launchCallsBackWithTheListenerOnceTheChecksPass() throws Exception {
		final SessionState.SessionListener listener = new SessionState.SessionListener() {};
		final boolean[] fired = new boolean[1];
		SessionState valid = new SessionState(settings("tke", "1", "fie", "1"));
		// A session with tke and fie set calls back within a second and passes the same listener
		// it was built with.
		assertTrue(millisUntilFired(fired, () -> new SessionLauncher(context, valid, listener).launch(null, l -> {
			assertSame(listener, l);
			fired[0] = true;
		})) < 1000);

		// An invalid session is polled until the attempts run out, then the callback fires anyway
		SessionState invalid = new SessionState(settings("fie", "1"));
		// With 2 attempts the wait is at least 2000 ms.
		assertTrue(millisUntilFired(fired, () -> new SessionLauncher(context, invalid, listener).launch(2, l -> fired[0] = true)) >= 2000);
	}

	@Test
	public void launchWithOptionsPollsTheChosenChecks() throws Exception {
		final boolean[] done = new boolean[1];
		SessionLauncher launcher = new SessionLauncher(context);
		// With only the last check chosen and no referrer stored, 2 attempts take at least 2000
		// ms.
		assertTrue(millisUntilFired(done, () -> launcher.launchWithOptions(2, false, false, false, true, () -> done[0] = true)) >= 2000);

		context.getSharedPreferences("co.dalrizo.fox", Context.MODE_PRIVATE).edit().putString("referrer", "r").commit();
		// Once a referrer is stored the same check passes, and with null attempts the callback
		// still fires within a second.
		assertTrue(millisUntilFired(done, () -> launcher.launchWithOptions(null, false, false, false, true, () -> done[0] = true)) < 1000);
	}
}

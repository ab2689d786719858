/*
 * Drives the app as its native engine would, in one Robolectric test that prints a trace and
 * asserts nothing. create builds an extension object through its no-argument constructor, and call
 * finds a method by name and argument count and invokes it. Every call ends in showWhatFollowed,
 * which runs the main looper and prints what that step left behind. The logsShown cursor is shared
 * by all these calls, so each log line is printed once, in order.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import jp.obririx.common.NativeLibrary;
import jp.obririx.wscs.jp.Main;

/**
 * The start: Robolectric starts Main as Android would, then this plays the game's native code. It
 * creates each extension class by name and calls it as JNI does, and prints each call's result, the
 * native callbacks it receives (through the shadows of src/test), the notifications shown and the
 * stand-ins' log lines. Run it with: mvn -q test -Dtest=NativeHost
 */
@RunWith(RobolectricTestRunner.class)
public class NativeHost {
	/**
	 * Log tags whose lines showWhatFollowed echoes; lines with any other tag are skipped.
	 */
	static final List<String> STAND_INS = Arrays.asList("LoaderActivity", "LoaderAPI", "FirebaseInstanceId", "FirebaseMessaging",
			"AdManager", "LtvManager", "AnalyticsManager", "Track", "ApplilinkNetwork", "RewardNetwork",
			"RecommendNetwork", "AnalysisNetwork", "LineFreeCoinReceiver");
	/**
	 * Index of the first ShadowLog entry not yet looked at; it only moves forward, so each entry
	 * is inspected once in the run.
	 */
	int logsShown = 0;

	/**
	 * Loads the class by name and uses its declared no-argument constructor, made accessible so a
	 * non-public one works too; a class without such a constructor fails with
	 * NoSuchMethodException.
	 */
	Object create(String className) throws Exception {
		Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
		constructor.setAccessible(true);
		System.out.println("new " + className);
		return constructor.newInstance();
	}

	/**
	 * Looks only at methods declared by the target's own class and takes the first whose name and
	 * parameter count match; types are not checked here, so Method.invoke unboxes values such as 3
	 * or true and throws IllegalArgumentException on a mismatch. For example, call(gcm,
	 * "GCMExtend_EnableTopic", "general", true) needs a two-parameter GCMExtend_EnableTopic.
	 */
	Object call(Object target, String name, Object... args) throws Exception {
		for (Method method : target.getClass().getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				Object result = method.invoke(target, args);
				// Void methods print just the name and arguments; others add " -> " and the
				// returned value, which is how the web view handle shows up in the trace.
				System.out.println(target.getClass().getSimpleName() + "." + name + Arrays.toString(args)
						+ (method.getReturnType() == void.class ? "" : " -> " + result));
				// Runs after the print so that callbacks and log lines caused by this call appear
				// beneath it.
				showWhatFollowed();
				return result;
			}
		}
		// Reached when no declared method matches both name and count; inherited methods are never
		// seen by this lookup.
		throw new NoSuchMethodException(name);
	}

	void showWhatFollowed() {
		// Posted work runs first, so whatever the last step queued on the main thread has logged
		// and called back before anything is printed.
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// Continues from logsShown rather than from zero, which assumes the log list is not
		// cleared during the run.
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem item = logs.get(logsShown);
			if (STAND_INS.contains(item.tag)) {
				System.out.println("    stand-in " + item.tag + ": " + item.msg);
			}
		}
		// Reads and clears under the list's own lock so the print and the clear act as one step;
		// clearing means each callback is printed once.
		synchronized (NativeLibrary.calls) {
			for (String callback : NativeLibrary.calls) {
				System.out.println("    native <- " + callback);
			}
			NativeLibrary.calls.clear();
		}
	}

	@Test
	public void playTheNativeCode() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// This extra is the uid that GetUIDFromSchme returns later in the run.
		Intent launch = new Intent(Intent.ACTION_MAIN).setClass(app, Main.class).putExtra("com.BackKeyOverWrite.browser_uid", "uid-example");
		System.out.println("Android starts " + Main.class.getName());
		// setup() takes Main through create, start and resume before any extension is called.
		ActivityController<Main> main = Robolectric.buildActivity(Main.class, launch).setup();
		showWhatFollowed();

		Object gcm = create("jp.obririx.wscs.jp.GCMExtend");
		call(gcm, "GCMExtend_Initialize");
		call(gcm, "GCMExtend_GetBootType");
		call(gcm, "GCMExtend_EnableTopic", "general", true);
		// Schedules a local notification 60000 ms from now.
		call(gcm, "GCMExtend_AddLocalNotify", "Your stamina is full", System.currentTimeMillis() + 60000, 3);
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// fireAlarm delivers the alarm at once, so the run need not wait until triggerAtTime.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		System.out.println("AlarmManager fires the alarm set for " + alarm.triggerAtTime);
		alarms.fireAlarm(alarm);
		showWhatFollowed();
		// Lists every notification posted so far, with title and text read from its extras.
		for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
			System.out.println("    notification shown: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
		}

		Object fox = create("jp.obririx.FOX.android.FOX");
		call(fox, "InstallNotify", "install", "protect-1");
		call(fox, "LTVConversion", 120, "JPY", "item", "gem_100");
		// A null argument still counts toward the parameter count that call matches on.
		call(fox, "AnalyticsEvent", "shop", "open", null, 1);
		call(fox, "AnalycsBoot");

		Object track = create("s3ePartyTrackSDK");
		call(track, "PartyTrackStart", 1234, "party-key");
		call(track, "sendPartyTrackEventWithName", "tutorial_end");
		call(track, "sendPartyTrackPaymentData", "gem_100", 1, "JPY", "120");

		Object reward = create("jp.obririx.applinkNetwork.android.ApplinkReward");
		call(reward, "ApplinkReward_Initialize", "app-1", false);
		call(reward, "ApplinkReward_QueryAppListStatus");
		call(reward, "ApplinkReward_OpenAppList", "req-1");

		// Only constructed here; its Term runs at the end, after Main pauses and resumes.
		Object clock = create("jp.obririx.detectSysClockChanged.android.DetectSysClockChanged");

		Object webView = create("com.cytelor.marmalade.s3eWebView.s3eWebView");
		// The returned handle is what the next web view calls address.
		Object handle = call(webView, "s3eWebViewCreate", false);
		call(webView, "s3eWebViewShow", handle, 0, 0, 0, 0);
		call(webView, "s3eWebViewNavigate", handle, "rom://index.html");

		// Type 0 asks for the MAC-based id, as ExtensionsTest checks.
		call(create("DeviceUniqueID"), "DeviceUniqueID_GetID", 0);
		call(create("PlatformCommonUtil"), "GetUIDFromSchme");

		System.out.println("Android pauses and resumes Main");
		// Pausing and resuming reaches the components that react to Main's lifecycle, such as a
		// shown web view.
		main.pause().resume();
		showWhatFollowed();
		call(clock, "Term");
		call(fox, "Term");
	}
}

/*
 * Tests the GCMExtend push bridge against Robolectric's notification and alarm managers. Native
 * callbacks are recorded by ShadowGCMExtend, and Firebase calls are read from the log. Each test
 * starts Main first, because GCMExtend works through the loader's current activity, and clears
 * NativeLibrary.calls so only the test's own callbacks count. Launches carry a boot type and
 * notify id as extras keyed with the package prefix P. The tests show boot type 0 for a plain
 * launch, 1 for a local notification and 2 for a remote push.
 */
package jp.obririx.wscs.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cytelor.marmalade.LoaderActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.obririx.common.NativeLibrary;
import jp.obririx.common.StandInLog;

@RunWith(RobolectricTestRunner.class)
public class GCMExtendTest {
	static final String P = "jp.obririx.wscs.jp";
	final Context app = RuntimeEnvironment.getApplication();
	final GCMExtend gcm = new GCMExtend();
	NotificationManager nm;
	/**
	 * Shadow of nm, used to look up posted notifications by id and count them.
	 */
	ShadowNotificationManager shown;

	@Before
	public void launch() {
		Robolectric.buildActivity(Main.class).setup();
		nm = app.getSystemService(NotificationManager.class);
		shown = shadowOf(nm);
		NativeLibrary.calls.clear();
	}

	@Test
	public void initializeReadsTheLaunchIntentAndSendsTheTokenToNative() {
		Intent fromRemote = new Intent(app, Main.class).putExtra(P + ".bootType", 2).putExtra(P + ".bootNotifyId", 7);
		// Building a second Main with this intent makes it the loader's current activity, so
		// Initialize reads boot type 2 and notify id 7 from it.
		Robolectric.buildActivity(Main.class, fromRemote).setup();

		assertTrue(gcm.GCMExtend_Initialize());
		String token = FirebaseInstanceId.getInstance().getToken();
		assertEquals(token, gcm.GCMExtend_GetRegistrationID());
		assertEquals("[GCMExtend.INIT true " + token + " init success]", NativeLibrary.calls.toString());
		assertTrue(gcm.GCMExtend_IsInitialized());
		assertEquals(2, gcm.GCMExtend_GetBootType());
		assertTrue(gcm.GCMExtend_IsBootFromNotify());
		assertEquals(7, gcm.GCMExtend_GetNotifyId());
		// Initialize also creates the default notification channel.
		assertNotNull(nm.getNotificationChannel("wscs_fcm_default_ch"));

		// A plain launch is manual, with no notify id
		Robolectric.buildActivity(Main.class).setup();
		// A fresh plain Main replaces the activity, and re-initializing rereads its intent, giving
		// zeros.
		gcm.GCMExtend_Initialize();
		assertEquals(0, gcm.GCMExtend_GetBootType());
		assertFalse(gcm.GCMExtend_IsBootFromNotify());
		assertEquals(0, gcm.GCMExtend_GetNotifyId());
	}

	@Test
	public void initializeWithoutActivityMarksPushUnsupported() {
		// With no loader activity, Initialize fails and push is marked unsupported.
		LoaderActivity.m_Activity = null;
		assertFalse(gcm.GCMExtend_Initialize());
		assertFalse(gcm.GCMExtend_IsSupported());
	}

	@Test
	public void localNotifyFiresTheAlarmThatShowsTheNotification() {
		gcm.GCMExtend_Initialize();
		long at = System.currentTimeMillis() + 60000;
		// The last argument, 5, becomes the id of the notification the alarm later shows.
		gcm.GCMExtend_AddLocalNotify("stamina full", at, 5);

		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(at, alarm.triggerAtTime);
		NativeLibrary.calls.clear();
		// Firing the alarm sends a broadcast. Idling the main looper lets it run, so the
		// notification is posted and the local-receive callback reaches native.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();

		Notification n = shown.getNotification(5);
		assertEquals(GCMExtendConst.TITLE, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("stamina full", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.a0_notify_icon, n.getSmallIcon().getResId());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(P + ".Main", open.getComponent().getClassName());
		// A local notification opens Main with boot type 1 and its own id.
		assertEquals(1, open.getIntExtra(P + ".bootType", 0));
		assertEquals(5, open.getIntExtra(P + ".bootNotifyId", 0));
		assertEquals("[GCMExtend.RECV_LOCAL]", NativeLibrary.calls.toString());

		// Booted from it, the next launch reads the local boot type
		Robolectric.buildActivity(Main.class, open).setup();
		gcm.GCMExtend_Initialize();
		assertEquals(1, gcm.GCMExtend_GetBootType());
		assertEquals(5, gcm.GCMExtend_GetNotifyId());
	}

	@Test
	public void deleteCancelsTheAlarmThenOneOrAllNotifications() {
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// The third argument becomes the notification id, so two notifications are posted under
		// ids 1 and 2.
		GCMExtend.pushNotify(app, "a", 1, GCMExtendConst.NOTIFY_ICON, 2);
		GCMExtend.pushNotify(app, "b", 2, GCMExtendConst.NOTIFY_ICON, 2);
		gcm.GCMExtend_AddLocalNotify("c", System.currentTimeMillis() + 60000, 3);

		// Deleting id 1 removes that notification and also cancels the pending alarm added under
		// id 3. Notification 2 stays.
		gcm.GCMExtend_DeletelLocalNotify(1);
		assertNull(alarms.peekNextScheduledAlarm());
		assertNull(shown.getNotification(1));
		assertNotNull(shown.getNotification(2));

		gcm.GCMExtend_AddLocalNotify("c", System.currentTimeMillis() + 60000, 3);
		// DeleteAllNotify cancels the re-added alarm and every posted notification.
		gcm.GCMExtend_DeleteAllNotify();
		assertNull(alarms.peekNextScheduledAlarm());
		assertEquals(0, shown.size());
	}

	@Test
	public void remotePushIsShownAndForwardedOnlyWhileBooted() {
		GCMExtendListenerService service = Robolectric.setupService(GCMExtendListenerService.class);
		Map<String, String> data = new HashMap<String, String>();
		data.put("message", "event started");
		data.put("notifyType", "12");
		gcm.GCMExtend_Initialize();
		NativeLibrary.calls.clear();

		// notifyType 12 becomes the notification id and the message field its text, while the
		// message body is not used. The open intent carries boot type 2.
		service.onMessageReceived(new RemoteMessage(data, "ignored body"));
		Notification n = shown.getNotification(12);
		assertEquals("event started", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(2, shadowOf(n.contentIntent).getSavedIntent().getIntExtra(P + ".bootType", 0));

		// Without a data message the body is shown, under id 0
		gcm.GCMExtend_Terminate();
		service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(), "from console"));
		assertEquals("from console", shown.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Each notification opens the game with its own id
		assertEquals(0, shadowOf(shown.getNotification(0).contentIntent).getSavedIntent().getIntExtra(P + ".bootNotifyId", -1));
		assertEquals(12, shadowOf(n.contentIntent).getSavedIntent().getIntExtra(P + ".bootNotifyId", -1));
		// A data-only push with neither text is still shown
		service.onMessageReceived(new RemoteMessage(Collections.singletonMap("notifyType", "13"), null));
		assertNotNull(shown.getNotification(13));
		// Only the push received before Terminate reached native. The two after it were shown but
		// not forwarded.
		assertEquals("[GCMExtend.RECV event started]", NativeLibrary.calls.toString());
	}

	@Test
	public void tokenRefreshIsCachedAndSentToNative() {
		gcm.GCMExtend_Unregist();
		NativeLibrary.calls.clear();
		// A token refresh on its own, after Unregist, caches the token and sends the same success
		// callback as Initialize.
		Robolectric.setupService(GCMExtendInstanceIDListenerService.class).onTokenRefresh();
		String token = FirebaseInstanceId.getInstance().getToken();
		assertEquals(token, gcm.GCMExtend_GetRegistrationID());
		assertTrue(gcm.GCMExtend_IsInitialized());
		assertEquals("[GCMExtend.INIT true " + token + " init success]", NativeLibrary.calls.toString());
	}

	@Test
	public void topicsAndAutoInitReachThePushService() {
		ShadowLog.clear();
		// Topic names gain a wscs_ prefix and an _and suffix, and each log line ends with the
		// topic set after that change.
		gcm.GCMExtend_EnableTopic("general", true);
		gcm.GCMExtend_EnableTopic("event", true);
		gcm.GCMExtend_EnableTopic("general", false);
		gcm.GCMExtend_SetAutoInitFlag(false);
		assertEquals("[subscribeToTopic wscs_general_and -> [wscs_general_and], "
				+ "subscribeToTopic wscs_event_and -> [wscs_event_and, wscs_general_and], "
				+ "unsubscribeFromTopic wscs_general_and -> [wscs_event_and], setAutoInitEnabled false]",
				StandInLog.messages("FirebaseMessaging").toString());
	}

	@Test
	public void unregistAndTerminateStopNativeCallbacks() {
		gcm.GCMExtend_Initialize();
		String token = gcm.GCMExtend_GetRegistrationID();
		NativeLibrary.calls.clear();
		// Unregist sends the old token in the unregister callback, then clears the cached id and
		// the initialized flag.
		gcm.GCMExtend_Unregist();
		assertNull(gcm.GCMExtend_GetRegistrationID());
		assertFalse(gcm.GCMExtend_IsInitialized());

		assertTrue(gcm.GCMExtend_Terminate());
		// After Terminate a broadcast to GCMExtendReceiver still posts its msg extra, here under
		// id -1, but sends nothing to native.
		new GCMExtendReceiver().onReceive(app, new Intent().putExtra(P + ".msg", "late"));
		assertEquals("late", shown.getNotification(-1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("[GCMExtend.UNREGIST " + token + "]", NativeLibrary.calls.toString());
	}
}

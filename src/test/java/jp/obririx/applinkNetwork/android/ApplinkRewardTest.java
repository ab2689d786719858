/*
 * Exercises the ApplinkReward bridge on a running Main. Each test calls its init, query, screen
 * and analysis methods and checks two records. The first is ApplinkReward's native callbacks,
 * captured by ShadowApplinkReward into NativeLibrary.calls. The second is the SDK calls logged
 * under tags such as ApplilinkNetwork or RecommendNetwork, read through StandInLog. launch resets
 * both records before each test so assertions see only that test's calls. terminate runs
 * ApplinkReward_Terminate after each test so no initialized state carries into the next one.
 */
package jp.obririx.applinkNetwork.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import jp.applilink.sdk.applilink.ApplilinkNetwork;
import jp.obririx.common.NativeLibrary;
import jp.obririx.common.StandInLog;
import jp.obririx.wscs.jp.Main;

@RunWith(RobolectricTestRunner.class)
public class ApplinkRewardTest {
	Main main;
	ApplinkReward reward;

	@Before
	public void launch() {
		// Main is set up before the bridge is created, so the activity exists when the bridge is
		// used.
		main = Robolectric.buildActivity(Main.class).setup().get();
		reward = new ApplinkReward();
		// Both records are cleared after Main starts, so messages logged during activity setup do
		// not count.
		ShadowLog.clear();
		NativeLibrary.calls.clear();
	}

	@After
	public void terminate() {
		reward.ApplinkReward_Terminate();
	}

	@Test
	public void initializeInReleaseOrSandboxThenTerminate() {
		// true selects RELEASE: the log shows setDebug false and then initialize app-1 RELEASE,
		// and the init callback reports state 1.
		assertTrue(reward.ApplinkReward_Initialize("app-1", true));
		assertEquals(1, reward.ApplinkReward_IsInitialized());
		String udid = reward.ApplinkReward_GetUdid();
		assertNotNull(udid);
		reward.ApplinkReward_SetUserId("user-9");
		reward.ApplinkReward_Resume();
		assertTrue(reward.ApplinkReward_IsSupported());
		assertEquals(ApplilinkNetwork.getSdkVersion(), reward.ApplinkReward_GetSDKVer());

		// Re-initializing with an empty id and false goes to SANDBOX with setDebug true. The init
		// callback then reports state 2 with the failure message, and IsInitialized returns that
		// same 2 rather than a yes/no value.
		assertTrue(reward.ApplinkReward_Initialize("", false));
		assertEquals(2, reward.ApplinkReward_IsInitialized());
		assertEquals("[setDebug false, initialize app-1 RELEASE, setUserId user-9, resume, setDebug true, initialize  SANDBOX]",
				StandInLog.messages("ApplilinkNetwork").toString());
		assertEquals("[ApplinkReward.INIT_RESULT 1 Initialize finished successful., ApplinkReward.INIT_RESULT 2 Initialize failed.]",
				NativeLibrary.calls.toString());

		// Initialize again so Terminate has a working state to tear down. Afterwards IsInitialized
		// drops to 0 and GetUdid to null.
		reward.ApplinkReward_Initialize("app-1", true);
		assertTrue(reward.ApplinkReward_Terminate());
		assertEquals(0, reward.ApplinkReward_IsInitialized());
		assertNull(reward.ApplinkReward_GetUdid());
	}

	@Test
	public void statusQueriesAnswerNativeAndFillTheCachedGetters() {
		reward.ApplinkReward_Initialize("app-1", true);
		NativeLibrary.calls.clear();
		// Each Query call answers through a native callback, not a return value. The IsEnable
		// getters below then read the states these queries left behind.
		reward.ApplinkReward_QueryAppListStatus();
		reward.ApplinkReward_QueryEnableRecommendList();
		// Ad model 4 is accepted, but 5 reports -1 with an argument error. For models 0 and 5 the
		// getter below gives -1.
		reward.ApplinkReward_QueryEnableAdModel(4);
		reward.ApplinkReward_QueryEnableAdModel(5);
		reward.ApplinkReward_QueryAllAppInstalled();
		assertEquals("[ApplinkReward.APPLIST_STATE 1 no error, ApplinkReward.RCMDLIST_STATE 1 no error, "
				+ "ApplinkReward.ADMODEL_STATE 1 no error, "
				+ "ApplinkReward.ADMODEL_STATE -1 Error: Argment 'eAdModel' is out of range!, "
				+ "ApplinkReward.ALLAPPS_INSTALLED 1 no error]", NativeLibrary.calls.toString());
		// Only one entry is pinned: the second RecommendNetwork message during these queries, a
		// getAdStatus for AREA_SQUARE.
		assertEquals("[getAdStatus AREA_SQUARE]", StandInLog.messages("RecommendNetwork").subList(1, 2).toString());
		assertEquals(1, reward.ApplinkReward_IsEnableAppliList());
		assertEquals(1, reward.ApplinkReward_IsEnableRecommendList());
		assertEquals(1, reward.ApplinkReward_IsEnableAdModel(4));
		assertEquals(-1, reward.ApplinkReward_IsEnableAdModel(0));
		assertEquals(-1, reward.ApplinkReward_IsEnableAdModel(5));

		// After terminate the cached states are not reported
		reward.ApplinkReward_Terminate();
		assertEquals(-1, reward.ApplinkReward_IsEnableAppliList());
		assertEquals(-1, reward.ApplinkReward_IsEnableRecommendList());
		assertEquals(-1, reward.ApplinkReward_IsEnableAdModel(4));
	}

	@Test
	public void queriesBeforeInitializeReportUnknownWithTheError() {
		// An empty id with true leaves the bridge not initialized, so the queries below take their
		// error path.
		reward.ApplinkReward_Initialize("", true);
		NativeLibrary.calls.clear();
		reward.ApplinkReward_QueryAppListStatus();
		// The two unknown values differ: the app-list state is -1 but the all-installed result is
		// 0, and both carry "not initialized".
		reward.ApplinkReward_QueryAllAppInstalled();
		assertEquals("[ApplinkReward.APPLIST_STATE -1 not initialized, ApplinkReward.ALLAPPS_INSTALLED 0 not initialized]",
				NativeLibrary.calls.toString());
		assertEquals(-1, reward.ApplinkReward_IsEnableAppliList());
	}

	@Test
	public void screensEndInTheCloseCallback() {
		reward.ApplinkReward_Initialize("app-1", true);
		NativeLibrary.calls.clear();
		// Three native callbacks arrive from these four calls. OpenAdScreen with model 2 logs an
		// INTERSTITIAL screen, while model 5 logs nothing.
		reward.ApplinkReward_OpenAppList("req-1");
		reward.ApplinkReward_OpenRecommendAppList("sound-on");
		reward.ApplinkReward_OpenAdScreen("sound-on", 2);
		reward.ApplinkReward_OpenAdScreen("sound-on", 5);
		assertEquals(3, NativeLibrary.calls.size());
		assertEquals("[openAdScreen ?request code? req-1]", StandInLog.messages("RewardNetwork").toString());
		assertEquals("[openAppList sound-on, openAdScreen INTERSTITIAL sound-on]", StandInLog.messages("RecommendNetwork").toString());

		ShadowLog.clear();
		NativeLibrary.calls.clear();
		// The last four arguments become the rectangle left 0, top 100, right 320, bottom 150, and
		// model 3 becomes AREA_RECTANGLE. Opening an area sends no native callback.
		reward.ApplinkReward_OpenAdArea("sound-off", 3, 0, 100, 320, 150);
		assertTrue(reward.ApplinkReward_IsAdAreaVisible());
		assertEquals("[]", NativeLibrary.calls.toString());
		reward.ApplinkReward_SetAdAreaVisible(false);
		assertFalse(reward.ApplinkReward_IsAdAreaVisible());
		reward.ApplinkReward_SetAdAreaVisible(true);
		assertTrue(reward.ApplinkReward_IsAdAreaVisible());
		// Closing sends the close callback with result 0. A later SetAdAreaVisible(true) is logged
		// as having no area and leaves the area reported hidden.
		reward.ApplinkReward_CloaseAdArea();
		assertFalse(reward.ApplinkReward_IsAdAreaVisible());
		reward.ApplinkReward_SetAdAreaVisible(true);
		assertFalse(reward.ApplinkReward_IsAdAreaVisible());
		assertEquals("[ApplinkReward.CLOSE_APPLIST 0 error none]", NativeLibrary.calls.toString());
		assertEquals("[openAdArea Rect(0, 100 - 320, 150) AREA_RECTANGLE sound-off MIDDLE, setAdAreaVisible false, "
				+ "setAdAreaVisible true, closeAdArea, setAdAreaVisible true (no area)]", StandInLog.messages("RecommendNetwork").toString());
	}

	@Test
	public void analysisDataIsPostedAndActivityResultsForwarded() {
		reward.ApplinkReward_Initialize("app-1", true);
		// The JSON string reaches postReachPointData unchanged.
		reward.ApplinkReward_PostAnalysisData("{\"point\":3}");
		// This result, delivered while initialized, reaches handleActivityResult. The one after
		// Terminate does not, so the ApplilinkNetwork log stays at three entries.
		shadowOf(main).callOnActivityResult(4, -1, null);
		reward.ApplinkReward_Terminate();
		shadowOf(main).callOnActivityResult(5, -1, null);
		assertEquals("[postReachPointData {\"point\":3}]", StandInLog.messages("AnalysisNetwork").toString());
		assertEquals("handleActivityResult 4 -1 null", StandInLog.messages("ApplilinkNetwork").get(2));
		assertEquals(3, StandInLog.messages("ApplilinkNetwork").size());
	}
}

/*
 * Replaces ApplinkReward's static native callbacks with Robolectric shadow methods that each
 * append one line to NativeLibrary.calls. Tests can then assert the callbacks' order and contents.
 * Each line is a fixed ApplinkReward label followed by the result object's state or result field
 * and its error message. Three callbacks share the ApplistState type, so only the label tells
 * app-list, recommend-list and ad-model results apart.
 */
package jp.obririx.applinkNetwork.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.obririx.common.NativeLibrary;

/** Receives ApplinkReward's native callbacks in the native library's place. */
@Implements(ApplinkReward.class)
public class ShadowApplinkReward {
	@Implementation
	protected static void native_GET_INIT_RESULT_CALLBACK(ApplinkReward.InitResult r) {
		NativeLibrary.called("ApplinkReward.INIT_RESULT " + r.state + " " + r.errMsg);
	}

	@Implementation
	protected static void native_GET_QUERY_APPLIST_STATE_CALLBACK(ApplinkReward.ApplistState r) {
		NativeLibrary.called("ApplinkReward.APPLIST_STATE " + r.state + " " + r.errMsg);
	}

	@Implementation
	protected static void native_GET_QUERY_ALLAPPS_INSTALLED_CALLBACK(ApplinkReward.InstallInfo r) {
		NativeLibrary.called("ApplinkReward.ALLAPPS_INSTALLED " + r.result + " " + r.errMsg);
	}

	@Implementation
	protected static void native_GET_CLOSE_APPLIST_CALLBACK(ApplinkReward.CloseList r) {
		NativeLibrary.called("ApplinkReward.CLOSE_APPLIST " + r.result + " " + r.errMsg);
	}

	@Implementation
	protected static void native_GET_QUERY_RCMDLIST_STATE_CALLBACK(ApplinkReward.ApplistState r) {
		NativeLibrary.called("ApplinkReward.RCMDLIST_STATE " + r.state + " " + r.errMsg);
	}

	@Implementation
	protected static void native_GET_QUERY_ADMODEL_STATE_CALLBACK(ApplinkReward.ApplistState r) {
		NativeLibrary.called("ApplinkReward.ADMODEL_STATE " + r.state + " " + r.errMsg);
	}
}

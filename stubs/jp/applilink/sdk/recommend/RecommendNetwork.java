/*
 * Stand-in for the reward-ad SDK's recommend queries, screens and ad area (an ad service, not
 * rebuilt here). An opened ad area stays until closeAdArea closes it.
 */
package jp.applilink.sdk.recommend;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import jp.applilink.sdk.applilink.ApplilinkNetwork;
import jp.applilink.sdk.common.ApplilinkConsts;
import jp.applilink.sdk.common.ApplilinkListenerContainer;
import jp.applilink.sdk.common.ApplilinkWebViewListener2;
import jp.applilink.sdk.common.ApplilinkWebViewListener3;
import jp.applilink.sdk.common.network.ApplilinkNetworkHandler;

public class RecommendNetwork
{
	private static final String TAG = "RecommendNetwork";

	private static ApplilinkWebViewListener2 s_AdArea = null;

	public static void getAppListStatus(ApplilinkNetworkHandler handler)
	{
		if (ApplilinkNetwork.checkInitialized(TAG, "getAppListStatus", handler))
		{
			handler.onSuccess(Integer.valueOf(1));
		}
	}

	public static void getAdStatus(ApplilinkConsts.AdModel model, ApplilinkNetworkHandler handler)
	{
		if (ApplilinkNetwork.checkInitialized(TAG, "getAdStatus " + model, handler))
		{
			handler.onSuccess(Integer.valueOf(1));
		}
	}

	public static void openAppList(Activity activity, String soundSetting, ApplilinkWebViewListener3 listener)
	{
		ApplilinkNetwork.showScreen(TAG, "openAppList " + soundSetting, listener, false);
	}

	public static void openAdScreen(Activity activity, String location, ApplilinkConsts.AdModel model, String soundSetting, ApplilinkWebViewListener2 listener)
	{
		ApplilinkNetwork.showScreen(TAG, "openAdScreen " + model + " " + soundSetting, listener, false);
	}

	public static void openAdArea(Activity activity, View parent, String location, Rect rect, ApplilinkConsts.AdModel model, String soundSetting, ApplilinkConsts.AdVerticalAlign align, ApplilinkWebViewListener2 listener)
	{
		s_AdArea = listener;
		ApplilinkNetwork.showScreen(TAG, "openAdArea " + rect + " " + model + " " + soundSetting + " " + align, listener, true);
	}

	public static void setAdAreaVisible(Activity activity, View parent, boolean visible)
	{
		Log.d(TAG, "setAdAreaVisible " + visible + (s_AdArea == null ? " (no area)" : ""));
	}

	public static void closeAdArea(Activity activity, View parent)
	{
		Log.d(TAG, "closeAdArea" + (s_AdArea == null ? " (no area)" : ""));
		if (s_AdArea != null)
		{
			ApplilinkWebViewListener2 area = s_AdArea;
			s_AdArea = null;
			area.onClosed(new ApplilinkListenerContainer());
		}
	}
}

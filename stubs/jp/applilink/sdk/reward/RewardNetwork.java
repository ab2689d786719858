/*
 * Stand-in for the reward-ad SDK's reward queries and screen (an ad service, not rebuilt here).
 */
package jp.applilink.sdk.reward;

import android.app.Activity;

import jp.applilink.sdk.applilink.ApplilinkNetwork;
import jp.applilink.sdk.common.ApplilinkWebViewListener2;
import jp.applilink.sdk.common.network.ApplilinkNetworkHandler;

public class RewardNetwork
{
	private static final String TAG = "RewardNetwork";

	public static void getAdStatus(ApplilinkNetworkHandler handler)
	{
		if (ApplilinkNetwork.checkInitialized(TAG, "getAdStatus", handler))
		{
			handler.onSuccess(Integer.valueOf(1));
		}
	}

	public static void getAllInstallFlg(ApplilinkNetworkHandler handler)
	{
		if (ApplilinkNetwork.checkInitialized(TAG, "getAllInstallFlg", handler))
		{
			handler.onSuccess("1");
		}
	}

	public static void openAdScreen(Activity activity, String location, String requestCode, ApplilinkWebViewListener2 listener)
	{
		ApplilinkNetwork.showScreen(TAG, "openAdScreen " + location + " " + requestCode, listener, false);
	}
}

/*
 * Stand-in for the reward-ad SDK's analysis upload (an ad service, not rebuilt here).
 */
package jp.applilink.sdk.analysis;

import jp.applilink.sdk.applilink.ApplilinkNetwork;
import jp.applilink.sdk.common.network.ApplilinkNetworkHandler;

public class AnalysisNetwork
{
	private static final String TAG = "AnalysisNetwork";

	public static void postReachPointData(String jsonData, ApplilinkNetworkHandler handler)
	{
		if (ApplilinkNetwork.checkInitialized(TAG, "postReachPointData " + jsonData, handler))
		{
			handler.onSuccess("posted");
		}
	}
}

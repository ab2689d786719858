/*
 * Stand-in for the reward-ad SDK's result handler (an ad service, not rebuilt here).
 */
package jp.applilink.sdk.common.network;

public interface ApplilinkNetworkHandler
{
	void onSuccess(Object result);
	void onFailure(Throwable error);
}

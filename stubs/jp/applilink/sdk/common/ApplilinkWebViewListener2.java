/*
 * Stand-in for the reward-ad SDK's screen listener (an ad service, not rebuilt here).
 */
package jp.applilink.sdk.common;

public interface ApplilinkWebViewListener2
{
	void onOpened(ApplilinkListenerContainer container);
	void onLoaded(ApplilinkListenerContainer container);
	void onClosed(ApplilinkListenerContainer container);
	void onFailed(ApplilinkListenerContainer container, int errorCode, String errorMessage, Throwable error);
	void onClosedWithError(ApplilinkListenerContainer container, int errorCode, String errorMessage);
	void onFailedOpen(ApplilinkListenerContainer container, int errorCode, String errorMessage, Throwable error);
}

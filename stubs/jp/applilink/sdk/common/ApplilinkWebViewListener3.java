/*
 * Stand-in for the reward-ad SDK's screen listener with sound events (an ad service, not rebuilt
 * here).
 */
package jp.applilink.sdk.common;

public interface ApplilinkWebViewListener3 extends ApplilinkWebViewListener2
{
	void onSoundUseStarted(ApplilinkListenerContainer container);
	void onSoundUseFinished(ApplilinkListenerContainer container);
}

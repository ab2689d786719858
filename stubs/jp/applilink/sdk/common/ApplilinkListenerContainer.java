/*
 * Stand-in for the reward-ad SDK's listener container (an ad service, not rebuilt here): what a
 * screen's listener is handed.
 */
package jp.applilink.sdk.common;

public class ApplilinkListenerContainer
{
}

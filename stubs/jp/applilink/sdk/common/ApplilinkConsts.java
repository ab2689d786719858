/*
 * Stand-in for the reward-ad SDK's constants (an ad service, not rebuilt here).
 */
package jp.applilink.sdk.common;

public class ApplilinkConsts
{
	public enum Environment { SANDBOX, RELEASE }

	public enum AdModel { LIST, PERMANENT, INTERSTITIAL, AREA_RECTANGLE, AREA_SQUARE }

	public enum AdVerticalAlign { MIDDLE }
}

/*
 * Stand-in for the ad-measurement SDK's analytics sender (an ad service, not rebuilt here): each
 * call is logged with what it was given.
 */
package jp.appAdForce.android;

import android.content.Context;
import android.util.Log;

public class AnalyticsManager
{
	private static final String TAG = "AnalyticsManager";

	public static void sendEvent(Context context, String category, String action, String label, int value)
	{
		Log.d(TAG, "sendEvent " + category + " [" + action + "] [" + label + "] " + value);
	}

	public static void sendStartSession(Context context)
	{
		Log.d(TAG, "sendStartSession " + context);
	}
}

/*
 * Stand-in for the ad-measurement SDK's conversion sender (an ad service, not rebuilt here): each
 * call is logged with what it was given.
 */
package jp.appAdForce.android;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AdManager
{
	private static final String TAG = "AdManager";

	public AdManager(Context context)
	{
		Log.d(TAG, "AdManager " + context);
	}

	public void registerDeeplinkCallback()
	{
		Log.d(TAG, "registerDeeplinkCallback");
	}

	public void sendConversion(String label)
	{
		Log.d(TAG, "sendConversion " + label);
	}

	public void sendConversion(String label, String protect)
	{
		Log.d(TAG, "sendConversion " + label + " " + protect);
	}

	public void sendDeeplinkConversion(Intent intent)
	{
		Log.d(TAG, "sendDeeplinkConversion " + (intent == null ? null : intent.getData()));
	}
}

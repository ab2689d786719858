/*
 * Stand-in for the tracking SDK (a tracking service, not rebuilt here): each call is logged with
 * what it was given.
 */
package it.partytrack.sdk;

import android.content.Context;
import android.util.Log;

public class Track
{
	private static final String TAG = "Track";

	public static void start(Context context, int appId, String key)
	{
		Log.d(TAG, "start " + appId + " " + key);
	}

	public static void setDebugMode(boolean enable)
	{
		Log.d(TAG, "setDebugMode " + enable);
	}

	public static void setOptionalparam(String key, String value)
	{
		Log.d(TAG, "setOptionalparam " + key + " " + value);
	}

	public static void event(int eventId)
	{
		Log.d(TAG, "event " + eventId);
	}

	public static void event(String eventName)
	{
		Log.d(TAG, "event " + eventName);
	}

	public static void payment(String item, float price, String currency, int quantity)
	{
		Log.d(TAG, "payment " + item + " " + price + " " + currency + " " + quantity);
	}

	public static void disableAdvertisementOptimize()
	{
		Log.d(TAG, "disableAdvertisementOptimize");
	}
}

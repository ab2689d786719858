/*
 * Stand-in for the ad-measurement SDK's LTV sender (an ad service, not rebuilt here): each call is
 * logged with what it was given and the params added.
 */
package jp.appAdForce.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class LtvManager
{
	private static final String TAG = "LtvManager";

	private final Map<String, String> m_Params = new LinkedHashMap<String, String>();

	public LtvManager(AdManager manager)
	{
	}

	public void addParam(String key, String value)
	{
		m_Params.put(key, value);
		Log.d(TAG, "addParam " + key + " " + value);
	}

	public void sendLtvConversion(int amount)
	{
		Log.d(TAG, "sendLtvConversion " + amount + " " + m_Params);
	}

	public void sendLtvConversion(int amount, String currency)
	{
		Log.d(TAG, "sendLtvConversion " + amount + " " + currency + " " + m_Params);
	}
}

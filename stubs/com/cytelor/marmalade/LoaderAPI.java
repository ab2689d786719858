/*
 * Stand-in for the game engine's loader API (a host program, not rebuilt here). There is no engine
 * config, so s3eConfigGet gives the default.
 */
package com.cytelor.marmalade;

import android.util.Log;

public class LoaderAPI
{
	private static final String TAG = "LoaderAPI";

	public static LoaderActivity getActivity()
	{
		return LoaderActivity.m_Activity;
	}

	public static ListenerManager getListenerManager()
	{
		return LoaderActivity.m_Activity.m_ListenerManager;
	}

	public static int s3eConfigGet(String name, int defaultValue)
	{
		Log.d(TAG, "s3eConfigGet " + name + " -> " + defaultValue);
		return defaultValue;
	}

	public static void trace(String message)
	{
		Log.d(TAG, message);
	}

	public static void s3eDeviceYield(int milliseconds)
	{
		try
		{
			Thread.sleep(milliseconds);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}

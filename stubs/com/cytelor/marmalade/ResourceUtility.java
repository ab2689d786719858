/*
 * Stand-in for the game engine's resource lookup (a host program, not rebuilt here): the app's
 * resource id for a type and a name.
 */
package com.cytelor.marmalade;

import android.util.Log;

public class ResourceUtility
{
	private static final String TAG = "ResourceUtility";

	public static int getResId(String type, String name)
	{
		LoaderActivity activity = LoaderActivity.m_Activity;
		int id = activity.getResources().getIdentifier(name, type, activity.getPackageName());
		Log.d(TAG, "getResId " + type + "/" + name + " -> " + id);
		return id;
	}
}

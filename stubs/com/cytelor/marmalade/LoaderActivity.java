/*
 * Stand-in for the game engine's loader activity (a host program, not rebuilt here): it keeps the
 * running activity, gives the engine thread's handle and tells the suspend/resume listeners.
 */
package com.cytelor.marmalade;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class LoaderActivity extends Activity
{
	private static final String TAG = "LoaderActivity";

	public static LoaderActivity m_Activity = null;

	private final LoaderThread m_LoaderThread = new LoaderThread();
	final ListenerManager m_ListenerManager = new ListenerManager();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_Activity = this;
		Log.i(TAG, "onCreate " + getClass().getName());
	}

	public LoaderThread LoaderThread()
	{
		return m_LoaderThread;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Log.i(TAG, "onPause: engine suspended");
		m_ListenerManager.notifySuspendResume(SuspendResumeEvent.EventType.SUSPEND);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Log.i(TAG, "onResume: engine resumed");
		m_ListenerManager.notifySuspendResume(SuspendResumeEvent.EventType.RESUME);
	}
}

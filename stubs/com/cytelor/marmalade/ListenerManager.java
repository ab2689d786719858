/*
 * Stand-in for the game engine's listener registry (a host program, not rebuilt here): the
 * suspend/resume listeners that LoaderActivity tells.
 */
package com.cytelor.marmalade;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ListenerManager
{
	private static final String TAG = "ListenerManager";

	private final List<SuspendResumeListener> m_Listeners = new ArrayList<SuspendResumeListener>();

	public void addSuspendResumeListener(SuspendResumeListener listener)
	{
		Log.d(TAG, "addSuspendResumeListener " + listener);
		m_Listeners.add(listener);
	}

	public void removeSuspendResumeListener(SuspendResumeListener listener)
	{
		Log.d(TAG, "removeSuspendResumeListener " + listener);
		m_Listeners.remove(listener);
	}

	void notifySuspendResume(SuspendResumeEvent.EventType type)
	{
		SuspendResumeEvent event = new SuspendResumeEvent(type);
		for (SuspendResumeListener listener : new ArrayList<SuspendResumeListener>(m_Listeners))
		{
			listener.onSuspendResumeEvent(event);
		}
	}
}

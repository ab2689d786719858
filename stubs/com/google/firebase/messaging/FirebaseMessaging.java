/*
 * Stand-in for the push service's messaging client: its server can't be reached here, so it keeps
 * the auto-init flag and the subscribed topics itself and answers with a completed task.
 */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging
{
	private static final String TAG = "FirebaseMessaging";
	private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

	private boolean m_AutoInitEnabled = true;
	private final Set<String> m_Topics = new TreeSet<String>();

	public static FirebaseMessaging getInstance()
	{
		return INSTANCE;
	}

	public void setAutoInitEnabled(boolean enable)
	{
		m_AutoInitEnabled = enable;
		Log.d(TAG, "setAutoInitEnabled " + m_AutoInitEnabled);
	}

	public synchronized Task<Void> subscribeToTopic(String topic)
	{
		m_Topics.add(topic);
		Log.d(TAG, "subscribeToTopic " + topic + " -> " + m_Topics);
		return new Task<Void>(true);
	}

	public synchronized Task<Void> unsubscribeFromTopic(String topic)
	{
		m_Topics.remove(topic);
		Log.d(TAG, "unsubscribeFromTopic " + topic + " -> " + m_Topics);
		return new Task<Void>(true);
	}
}

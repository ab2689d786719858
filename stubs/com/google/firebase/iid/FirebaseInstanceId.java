/*
 * Stand-in for the push service's instance id client: the service's server can't be reached here,
 * so this install's registration token is made once (random) and then kept.
 */
package com.google.firebase.iid;

import android.util.Log;

import java.util.UUID;

public class FirebaseInstanceId
{
	private static final String TAG = "FirebaseInstanceId";
	private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

	private String m_Token = null;

	public static FirebaseInstanceId getInstance()
	{
		return INSTANCE;
	}

	public synchronized String getToken()
	{
		if (m_Token == null)
		{
			m_Token = UUID.randomUUID().toString();
		}
		Log.d(TAG, "getToken -> " + m_Token);
		return m_Token;
	}
}

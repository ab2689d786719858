/*
 * Stand-in for the push service's message service: does nothing until a subclass overrides
 * onMessageReceived or onDeletedMessages.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	public void onMessageReceived(RemoteMessage remoteMessage)
	{
	}

	public void onDeletedMessages()
	{
	}
}

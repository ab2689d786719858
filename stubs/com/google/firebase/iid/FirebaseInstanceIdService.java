/*
 * Stand-in for the push service's token-refresh service: does nothing until a subclass overrides
 * onTokenRefresh.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	public void onTokenRefresh()
	{
	}
}

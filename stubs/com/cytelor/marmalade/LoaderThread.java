/*
 * Stand-in for the game engine's thread handle (a host program, not rebuilt here): runs work on
 * Android's main thread and returns once it has run.
 */
package com.cytelor.marmalade;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.FutureTask;

public class LoaderThread
{
	private static final String TAG = "LoaderThread";

	public void runOnOSThread(Runnable runnable)
	{
		Log.d(TAG, "runOnOSThread " + runnable);
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			runnable.run();
			return;
		}
		FutureTask<Void> task = new FutureTask<Void>(runnable, null);
		new Handler(Looper.getMainLooper()).post(task);
		try
		{
			task.get();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}

/*
 * Stand-in for the free-coin SDK's install-referrer receiver (an ad service, not rebuilt here): it
 * logs the broadcast's action and referrer.
 */
package jp.naver.line.freecoin.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LineFreeCoinReceiver extends BroadcastReceiver
{
	private static final String TAG = "LineFreeCoinReceiver";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d(TAG, "onReceive " + intent.getAction() + " referrer=" + intent.getStringExtra("referrer"));
	}
}

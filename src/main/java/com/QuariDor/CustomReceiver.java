/*
 * Passes every broadcast this receiver gets to a newly created LineFreeCoinReceiver, with the same
 * context and intent, so no receiver state carries between deliveries.
 */
package com.QuariDor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.naver.line.freecoin.sdk.LineFreeCoinReceiver;

public class CustomReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context,Intent intent) {
        LineFreeCoinReceiver receiver = new LineFreeCoinReceiver();
        receiver.onReceive(context, intent);
    }
}

/*
 * Checks the path of an install-referrer broadcast: it is sent to the app's package, delivered
 * when the main looper idles, and recorded once under the receiver's log tag with its action and
 * referrer extra.
 */
package com.QuariDor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import jp.obririx.common.StandInLog;

@RunWith(RobolectricTestRunner.class)
public class CustomReceiverTest {
	@Test
	public void installReferrerBroadcastReachesTheFreeCoinReceiver() {
		// Clearing first keeps earlier log lines out of the compared list.
		ShadowLog.clear();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
				.setPackage("jp.obririx.wscs.jp").putExtra("referrer", "utm_source=line"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[onReceive com.android.vending.INSTALL_REFERRER referrer=utm_source=line]",
				StandInLog.messages("LineFreeCoinReceiver").toString());
	}
}

/*
 * Checks that DetectSysClockChanged sends native code its wall-clock and elapsed-time pair on each
 * pause and resume, and stops after Term.
 */
package jp.obririx.detectSysClockChanged.android;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.obririx.common.NativeLibrary;
import jp.obririx.wscs.jp.Main;

@RunWith(RobolectricTestRunner.class)
public class DetectSysClockChangedTest {
	@Test
	public void pauseAndResumeSendTheClockPairToNative() {
		ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
		DetectSysClockChanged dscc = new DetectSysClockChanged();
		DetectSysClockChanged.SysClock clock = dscc.DSCC_GetSystemClock();
		assertEquals(SystemClock.elapsedRealtime(), clock.elapsed);
		// The test expects the later pause and resume callbacks to carry exactly this pair, so
		// neither clock may move in between.
		String pair = clock.epoch + " " + clock.elapsed;

		NativeLibrary.calls.clear();
		main.pause().resume();
		dscc.Term();
		// This pause after Term adds no callback, so exactly two entries are expected.
		main.pause();
		assertEquals("[DSCC.ON_PAUSE " + pair + ", DSCC.ON_RESUME " + pair + "]", NativeLibrary.calls.toString());
	}
}

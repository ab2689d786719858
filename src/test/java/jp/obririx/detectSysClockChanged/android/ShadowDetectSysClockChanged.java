/*
 * Records DetectSysClockChanged's pause and resume native callbacks in NativeLibrary.calls. Each
 * entry is a DSCC label followed by the clock's epoch and elapsed values, so a test can compare
 * them with a clock it read itself.
 */
package jp.obririx.detectSysClockChanged.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.obririx.common.NativeLibrary;

/** Receives DetectSysClockChanged's native callbacks in the native library's place. */
@Implements(DetectSysClockChanged.class)
public class ShadowDetectSysClockChanged {
	@Implementation
	protected static void native_ON_PAUSE_CALLBACK(DetectSysClockChanged.SysClock c) {
		NativeLibrary.called("DSCC.ON_PAUSE " + c.epoch + " " + c.elapsed);
	}

	@Implementation
	protected static void native_ON_RESUME_CALLBACK(DetectSysClockChanged.SysClock c) {
		NativeLibrary.called("DSCC.ON_RESUME " + c.epoch + " " + c.elapsed);
	}
}

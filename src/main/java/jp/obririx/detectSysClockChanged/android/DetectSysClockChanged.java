/*
 * Captures the wall clock and the time since boot each time the activity pauses or resumes, and
 * passes each pair to native code, so the native side can compare how far each clock moved across
 * the pause. An instance registers itself when it is constructed and stays in the shared handler
 * set until Term is called.
 */
package jp.obririx.detectSysClockChanged.android;

import android.os.SystemClock;

import jp.obririx.common.MainActivityBase;
import jp.obririx.common.PauseResumeHandler;

class DetectSysClockChanged implements PauseResumeHandler {
    private static final String TAG = "DSCC";

    public static class SysClock {
        long epoch;
        long elapsed;
    }

    DetectSysClockChanged() {
        MainActivityBase.addPauseResumeHandler(this);
    }

    public void Term() {
        MainActivityBase.removePauseResumeHandler(this);
    }

    public SysClock DSCC_GetSystemClock() {
        SysClock sysClock = new SysClock();
        sysClock.epoch = System.currentTimeMillis();
        // elapsedRealtime counts from boot and is not changed by setting the clock. For example,
        // if epoch rises 60000 ms while elapsed rises 60 ms, the two diverged by 59940 ms.
        sysClock.elapsed = SystemClock.elapsedRealtime();
        return sysClock;
    }

    @Override
    public void handleOnPause() {
        safe_CBonPause(DSCC_GetSystemClock());
    }

    @Override
    public void handleOnResume() {
        safe_CBonResume(DSCC_GetSystemClock());
    }

    // main callback (Java => native)
    private static void safe_CBonPause(SysClock sysClock) {
        try {
            native_ON_PAUSE_CALLBACK(sysClock);
        } catch(java.lang.UnsatisfiedLinkError ule) {
        }
    }

    // main callback (Java => native)
    private static void safe_CBonResume(SysClock sysClock) {
        try {
            native_ON_RESUME_CALLBACK(sysClock);
        } catch(java.lang.UnsatisfiedLinkError ule) {
        }
    }

    // native functions
    public static native void native_ON_PAUSE_CALLBACK(SysClock sysClock);
    public static native void native_ON_RESUME_CALLBACK(SysClock sysClock);
}

/*
 * Polls a set of readiness checks on a background task, once per second up to a retry limit, then
 * calls the caller's callback on the UI thread whether or not the checks passed. launch picks
 * which checks to run from the session's TrackingSettings and reports through a ResultCallback
 * that receives the stored listener. launchWithOptions takes the choices directly and reports
 * through a DoneCallback. Both build a WaitTask and run it through TaskExecutor; its latched done
 * flags are fed by the outer class's private probes, which read the context, the session state and
 * the ID provider.
 */
package jp.co.dalrizo.fox;

import android.content.Context;
import android.os.AsyncTask;

import jp.co.dalrizo.fox.util.ContextHelper;
import jp.co.dalrizo.fox.util.StringUtil;
import jp.co.dalrizo.fox.ids.IdProvider;
import jp.co.dalrizo.fox.net.request.TaskExecutor;

public class SessionLauncher {

    private Context context = null;
    private SessionState.SessionListener listener = null;

    private SessionState sessionState = null;

    public SessionLauncher( Context context )
    {
        this(context, null, null);
    }

    public SessionLauncher( Context context, SessionState sessionState, SessionState.SessionListener listener )
    {
        this.context  = context;
        this.sessionState = sessionState;
        this.listener = listener;
    }

    /**
     * A null or non-positive retries keeps the default of five attempts. The settings come from
     * sessionState, so this needs the three-argument constructor with a non-null state.
     */
    public void launch(Integer retries, ResultCallback callback)
    {
        if (retries == null) {
            retries = 0;
        }

        WaitTask waitTask = new WaitTask(retries);
        waitTask.setResultCallback(callback);

        TrackingSettings settings = this.sessionState.getTrackingSettings();

        if (settings.isInstallReferrerEnabled()) {
            waitTask.setCheckInstallReferrer(true);
        }

        if (settings.isFingerprintEnabled()) {
            waitTask.setCheckFingerprint(true);
        }

        if (settings.isAdvertisingIdEnabled()) {
            waitTask.setCheckAdvertisingId(true);
        }

        if (settings.isFbAttrEnabled()) {
            waitTask.setCheckFbAttr(true);
        }

        TaskExecutor<Void> taskExe = new TaskExecutor<Void>();
        taskExe.execute(waitTask, new Void[0]);
    }

    public void launchWithOptions(
            Integer retries,
            boolean checkInstallReferrer,
            boolean checkFingerprint,
            boolean checkAdvertisingId,
            boolean checkFbAttr,
            DoneCallback callback
    ) {
        if (retries == null) {
            retries = 0;
        }

        WaitTask waitTask = new WaitTask(retries);
        waitTask.setDoneCallback(callback);
        if (checkInstallReferrer) {
            waitTask.setCheckInstallReferrer(true);
        }
        if (checkFingerprint) {
            waitTask.setCheckFingerprint(true);
        }
        if (checkAdvertisingId) {
            waitTask.setCheckAdvertisingId(true);
        }
        if (checkFbAttr) {
            waitTask.setCheckFbAttr(true);
        }

        TaskExecutor<Void> taskExe = new TaskExecutor<Void>();
        taskExe.execute(waitTask, new Void[0]);
    }

    /**
     * The check flags select which probes run. The done flags record which checks have passed and
     * stay true once set, so a probe that succeeds is not called again on later attempts.
     */
    class WaitTask extends AsyncTask
    {
        private int maxAttempts = 5;

        private ResultCallback resultCallback = null;
        private DoneCallback   doneCallback   = null;

        private boolean checkInstallReferrer  = false;
        private boolean checkFingerprint      = false;
        private boolean checkAdvertisingId    = false;
        private boolean checkFbAttr           = false;

        private boolean appKeyDone       = false;
        private boolean sessionValidDone = false;
        private boolean deviceIdDone     = false;
        private boolean referrerDone     = false;

        /**
         * Only a positive count replaces the default: retries 3 gives three attempts, while 0 or
         * -2 keep five.
         */
        public WaitTask(int retries)
        {
            if(retries > 0) {
                this.maxAttempts = retries;
            }
        }

        // Disabled checks count as done; the rest are polled until they succeed.
        private boolean allChecksPassed()
        {
            // Each check flag gates its own probe: checkInstallReferrer gates the app key,
            // checkFingerprint the session validity, checkAdvertisingId the device ID and
            // checkFbAttr the referrer data. The device-ID check also counts as done when no
            // advertising ID is available.
            if (!this.checkInstallReferrer) {
                this.appKeyDone = true;
            }
            if (!this.checkFingerprint) {
                this.sessionValidDone = true;
            }
            if (!this.checkAdvertisingId || !IdProvider.isAdvertisingIdAvailable()) {
                this.deviceIdDone = true;
            }
            if (!this.checkFbAttr) {
                this.referrerDone = true;
            }

            if (!this.appKeyDone) {
                this.appKeyDone = hasAppKey();
            }
            if (!this.sessionValidDone) {
                this.sessionValidDone = isSessionValid();
            }
            if (!this.deviceIdDone) {
                this.deviceIdDone = hasDeviceId();
            }
            if (!this.referrerDone) {
                this.referrerDone = hasReferrerData();
            }

            return this.appKeyDone && this.sessionValidDone && this.deviceIdDone && this.referrerDone;
        }


        /**
         * Makes up to maxAttempts polls and sleeps one second after each one that fails, including
         * the last. With the default of five and nothing ready, the task finishes after about five
         * seconds. An exception from a probe ends that attempt without sleeping, an interrupted
         * sleep is also swallowed, and the loop moves on.
         */
        protected Void waitForChecks(Void... params) {
            if (this.maxAttempts > 0) {
                for (int i = 0; i < this.maxAttempts; i++) {
                    try {
                        if (this.allChecksPassed()) {
                            break;
                        }
                        Thread.sleep(1000l);
                    } catch (Exception e) {
                    }
                }
            }
            return null;
        }
        /**
         * Runs on the UI thread once polling ends, whether or not the checks passed. A task given
         * both callbacks calls the result callback first, passing the launcher's listener, which
         * may be null.
         */
        protected void handleChecksResult(Void result)
        {
            super.onPostExecute(result);
            if (this.resultCallback != null) {
                resultCallback.onResult(listener);
            }
            if (this.doneCallback != null) {
                this.doneCallback.onDone();
            }
        }
        public void setResultCallback(ResultCallback callback)
        {
            this.resultCallback = callback;
        }

        public void setDoneCallback(DoneCallback callback)
        {
            this.doneCallback = callback;
        }

        public void setCheckInstallReferrer(boolean flag)
        {
            this.checkInstallReferrer = flag;
        }

        public void setCheckFingerprint(boolean flag)
        {
            this.checkFingerprint = flag;
        }

        public void setCheckAdvertisingId(boolean flag)
        {
            this.checkAdvertisingId = flag;
        }

        public void setCheckFbAttr(boolean flag)
        {
            this.checkFbAttr = flag;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return waitForChecks((Void[])objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleChecksResult((Void)o);
        }
    }

    /**
     * Each probe treats a value that StringUtil.isEmpty reports as empty as not ready yet.
     */
    private boolean hasAppKey()
    {
        return !StringUtil.isEmpty(AppSession.getAppKey(this.context));
    }

    private boolean isSessionValid()
    {
        return this.sessionState.isValid();
    }

    private boolean hasDeviceId()
    {
        return !StringUtil.isEmpty(IdProvider.getDeviceId());
    }

    private boolean hasReferrerData()
    {
        return !StringUtil.isEmpty(ContextHelper.getReferrer(this.context));
    }

    public interface ResultCallback
    {
        public void onResult(SessionState.SessionListener listener);
    }

    public interface DoneCallback
    {
        public void onDone();
    }
}

package jp.co.dalrizo.fox.net.request;

import android.os.AsyncTask;

/**
 * Runs a task on the thread pool, so several tasks run at once.
 */
public class TaskExecutor<T> {

    public void execute(AsyncTask task, T[] params)
    {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}

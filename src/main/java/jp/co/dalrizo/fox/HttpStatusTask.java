/*
 * Runs one HTTP GET off the main thread and, when the server answers 200, tells the given
 * AppSession to mark the stored token as checked. doInBackground hands its URL arguments to
 * fetchStatus, which wraps the status code in a StatusResult, and onPostExecute passes that result
 * to handleResult on the UI thread.
 */
package jp.co.dalrizo.fox;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;

public class HttpStatusTask extends AsyncTask {

    private String token = null;

    private AppSession callback = null;

    public HttpStatusTask(AppSession callback, String token)
    {
        this.callback = callback;
        this.token = token;
    }

    /**
     * Only the first URL is requested, and null or no URLs yields null, which handleResult
     * ignores. A non-200 reply keeps its own code, and any exception, including a connect timeout,
     * becomes 503, so only a real 200 leads to the callback.
     */
    protected StatusResult fetchStatus(String... urls) {
        if( urls == null || urls.length == 0 ) {
            return null;
        }
        StatusResult status = new StatusResult();
        HttpGet req = new HttpGet(urls[0]);
        HttpClient client = new DefaultHttpClient();
        try {
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
            client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "ADMAGESMPHSDK/Android/3.6.1/CZ/{0}/{1}/{2}/GL");
            HttpResponse response = client.execute(req);
            StatusLine statusLine = response.getStatusLine();
            status.setStatusCode(statusLine.getStatusCode());
            if( status.getStatusCode() == HttpStatus.SC_OK ) {
                return status;
            }
        }catch(Exception e) {
            status.setStatusCode(HttpStatus.SC_SERVICE_UNAVAILABLE);
        }finally {
            // Runs on every path, including the early return on 200, so each client's connections
            // are released.
            client.getConnectionManager().shutdown();
        }

        return status;
    }
    protected void handleResult(StatusResult status)
    {
        if ((status != null) && (HttpStatus.SC_OK == status.getStatusCode())) {
            this.callback.markStatusChecked(this.token);
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchStatus((String[])objects);
    }

    @Override
    protected void onPostExecute(Object  result) {
        handleResult((StatusResult)result);
    }

    class StatusResult{
        private int statusCode;

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}

/*
 * Posts form parameters URL-encoded as UTF-8 on a background thread and reports the outcome to
 * ResultHandler on the main thread. doInBackground passes its string arguments to sendRequest,
 * which keeps only the response status code in a StatusResult; onPostExecute hands it to
 * handleResult, which signals success on 200 and otherwise returns the held items as failed.
 */
package jp.co.dalrizo.fox.net.request;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;

public class HttpPostTask extends AsyncTask {
	public List<AdRecord> items = null;
	public List<NameValuePair> params = null;
	
	/**
	 * With a null list, params stays null, so sendRequest later returns null and no handler is
	 * called.
	 */
	public HttpPostTask(List<AdRecord> list, List<NameValuePair> params) {
		if(list != null) {
			this.items = list;
			this.params = params;
		} else {
			this.items = new ArrayList<AdRecord>();
		}
	}

	protected StatusResult sendRequest(String... uri) {
		// Only uri[0] is used; any missing input skips the request entirely.
		if (uri == null || uri.length == 0 || this.items == null || this.params == null || this.params.size() == 0) {
			return null;
		}
		StatusResult resp = new StatusResult();
		HttpPost req = new HttpPost(uri[0]);
		HttpClient httpclient = new DefaultHttpClient();
		try {
			req.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
			
			HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 5000);
			httpclient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "ADMAGESMPHSDK/Android/3.6.1/CZ/{0}/{1}/{2}/GL");
            resp.setStatusCode(httpclient.execute(req).getStatusLine().getStatusCode());

		} catch (Exception e) {
			// Any failure while sending is reported as "service unavailable"
			resp.setStatusCode(HttpStatus.SC_SERVICE_UNAVAILABLE);
		} finally {
			// Runs on success and failure alike, releasing the connections of this per-call
			// client.
			httpclient.getConnectionManager().shutdown();
		}
		return resp;
	}

	protected void handleResult(StatusResult result) {
		if (result == null) {
			return;
		}
		// Any non-200 code counts as failure, including the 503 set when sending throws.
		if(HttpStatus.SC_OK != result.getStatusCode()) {
			ResultHandler.onSendFailed(this.items);
		} else {
			ResultHandler.onSendSucceeded();
		}
	}
	
	protected void reportProgress(String... values) {
        // Calls the superclass directly; calling the overridden onProgressUpdate here would
        // recurse back into this method.
        super.onProgressUpdate(values);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object t) {
		handleResult((StatusResult)t);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		reportProgress((String[])values);
	}

	class StatusResult {
		private int statusCode;

		/**
		 * @return statusCode
		 */
		public int getStatusCode() {
			return statusCode;
		}

		/**
		 * @param statusCode statusCode
		 */
		public void setStatusCode(int statusCode) {
			this.statusCode = statusCode;
		}
	}

	@Override
	protected Object doInBackground(Object[] p) {
		return sendRequest((String[]) p);
	}
}

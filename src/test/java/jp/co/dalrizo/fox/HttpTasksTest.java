/*
 * Runs the library's HTTP tasks against a local HttpServer and checks both what reached the server
 * and what the tasks recorded. The handler stores each request as method, URI and body, and
 * answers 200 only for path /ok and 500 for every other path. run executes a task on the thread
 * pool, waits for it, then idles the main looper so the task's main-thread completion has run
 * before the assertions.
 */
package jp.co.dalrizo.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.dalrizo.fox.net.request.AdRecord;
import jp.co.dalrizo.fox.net.request.HttpPostTask;
import jp.co.dalrizo.fox.net.request.TaskExecutor;
import jp.co.dalrizo.fox.preferences.PreferencesProvider;
import jp.obririx.common.StandInLog;

@RunWith(RobolectricTestRunner.class)
public class HttpTasksTest {
	final Context context = RuntimeEnvironment.getApplication();
	final List<String> received = new ArrayList<String>();
	HttpServer server;
	String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8.name()));
			// A length of -1 sends the status with no response body.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, -1);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static void run(AsyncTask task, String url) throws Exception {
		new TaskExecutor<String>().execute(task, new String[] {url});
		// get() waits for the background work, and idling afterwards runs the main-thread
		// completion step.
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	boolean checked(String token) {
		return PreferencesProvider.getPreferences(context).getBoolean(AppSession.KEY_STATUS_CHECKED + token, false);
	}

	@Test
	public void statusCheckMarksTheTokenOnlyOn200() throws Exception {
		AppSession session = new AppSession(context, 1, "ad", "xu");
		run(new HttpStatusTask(session, "t200"), base + "/ok");
		run(new HttpStatusTask(session, "t500"), base + "/fail");
		// With the server stopped the request never arrives, and the token stays unmarked as it
		// does after a 500.
		server.stop(0);
		run(new HttpStatusTask(session, "tdown"), base + "/ok");
		// GETs carry an empty body, so each entry ends in a space.
		assertEquals("[GET /ok , GET /fail ]", received.toString());
		assertTrue(checked("t200"));
		assertFalse(checked("t500"));
		assertFalse(checked("tdown"));
	}

	@Test
	public void postReportsSuccessOrHandsTheRecordsBack() throws Exception {
		List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("_app", "77"), new BasicNameValuePair("q", "a b"));
		List<AdRecord> records = Arrays.asList(new AdRecord(), new AdRecord());
		ShadowLog.clear();
		run(new HttpPostTask(records, params), base + "/ok");
		run(new HttpPostTask(records, params), base + "/fail");
		// Neither an empty parameter list nor null records sends anything or logs, as the two
		// lists below show.
		run(new HttpPostTask(records, new ArrayList<NameValuePair>()), base + "/ok");
		run(new HttpPostTask(null, params), base + "/ok");

		// Parameters are form-encoded, so "a b" travels as a+b.
		assertEquals("[POST /ok _app=77&q=a+b, POST /fail _app=77&q=a+b]", received.toString());
		// The failed send keeps both records, hence the count 2.
		assertEquals("[send succeeded, send failed: 2 records kept]", StandInLog.messages("FOX").toString());
	}
}

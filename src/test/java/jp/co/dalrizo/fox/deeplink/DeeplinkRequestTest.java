/*
 * Checks that DeeplinkRequest builds its request from the session and expiry, and reads the
 * deeplink out of the response JSON.
 */
package jp.co.dalrizo.fox.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.dalrizo.fox.AppSession;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkRequestTest {
	@Test
	public void urlFromTheSessionAndDeeplinkFromTheResponse() throws Exception {
		DeeplinkRequest request = new DeeplinkRequest(3600, new AppSession(RuntimeEnvironment.getApplication(), 77, "ad-1", "xu-1"));
		// The session's three values and the 3600 passed as expiry go into the query in the order
		// _app, _adid, _xuniq, _expire.
		assertEquals("https://deeplink-service.example/ad/v1/deferred?_app=77&_adid=ad-1&_xuniq=xu-1&_expire=3600", request.buildUrl());
		// A null post body means the request carries no POST data.
		assertNull(request.getPostData());
		assertEquals("wscs://campaign/5", request.parseResponse(200, new JSONObject("{\"deeplink\":\"wscs://campaign/5\"}")));
		// A missing deeplink field and a 500 with a null body both give an empty string, not null.
		assertEquals("", request.parseResponse(200, new JSONObject("{}")));
		assertEquals("", request.parseResponse(500, null));
	}
}

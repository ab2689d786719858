/*
 * Builds a deferred-deeplink lookup URL from the session's app id, ad id and xuniq plus an expiry
 * value, supplies null as post data, and reduces the JSON reply to its deeplink string.
 */
package jp.co.dalrizo.fox.deeplink;

import android.support.annotation.Nullable;

import jp.co.dalrizo.fox.AppSession;
import jp.co.dalrizo.fox.util.ContextHelper;
import jp.co.dalrizo.fox.util.request.RequestBase;
import jp.co.dalrizo.fox.util.log.DebugLog;

import org.json.JSONObject;

public class DeeplinkRequest extends RequestBase {

    private final long expire;
    private AppSession session;

    /**
     * The session must be non-null by the time buildUrl runs, since its getters are called there
     * without a check.
     */
    public DeeplinkRequest(final long expire, final AppSession session) {

        this.expire = expire;
        this.session = session;
    }

    @Override
    public String buildUrl() {

        // Placeholders {0} to {3} are filled in array order, so app id, ad id, xuniq and expire
        // must stay in this sequence.
        final String url = "https://deeplink-service.example/ad" + ContextHelper.format("/v1/deferred?_app={0}&_adid={1}&_xuniq={2}&_expire={3}",
                new String[]{
                        String.valueOf(session.getAppId()),
                        session.getAdId(),
                        session.getXuniq(),
                        String.valueOf(expire)
                });
        DebugLog.log("DeeplinkRequest URL : " + url);
        return url;
    }

    @Override
    protected JSONObject getPostData() {

        return null;
    }

    @Override
    protected Object parseResponse(final int status, @Nullable final JSONObject res) {
        // The HTTP status is passed along but parseDeeplink ignores it, so only the body decides
        // the result.
        return parseDeeplink(status, res);
    }

    protected String parseDeeplink(final int status, @Nullable final JSONObject res) {

        // A response without a body or a deeplink field yields an empty string rather than null,
        // so callers check for emptiness.
        return res == null ? "" : res.optString("deeplink", "");
    }
}

package jp.co.dalrizo.fox.util.request;

import org.json.JSONObject;

/**
 * A request: its URL, the data it posts (null for none) and what its response gives.
 */
public abstract class RequestBase {

    public abstract String buildUrl();

    protected abstract JSONObject getPostData();

    protected abstract Object parseResponse(int status, JSONObject res);
}

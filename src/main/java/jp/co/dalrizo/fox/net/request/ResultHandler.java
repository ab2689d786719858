package jp.co.dalrizo.fox.net.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.dalrizo.fox.util.log.DebugLog;

/**
 * Hears how a send ended; the records of a failed send are kept for a later one.
 */
public class ResultHandler {

    private static final List<AdRecord> pending = new ArrayList<AdRecord>();

    public static synchronized void onSendSucceeded()
    {
        DebugLog.log("send succeeded");
    }

    public static synchronized void onSendFailed(List<AdRecord> items)
    {
        pending.addAll(items);
        DebugLog.log("send failed: " + pending.size() + " records kept");
    }
}

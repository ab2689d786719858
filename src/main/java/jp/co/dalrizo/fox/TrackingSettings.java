/*
 * Holds feature switches and two timing values that are parsed once from a string map; each value
 * keeps its default when the map lacks it. The map constructor reads each setting through readFlag
 * or readInt, both of which go through readString, and then writes every value to the debug log.
 * After that the object only answers getter calls, and SessionLauncher uses four of the flags to
 * pick its checks.
 */
package jp.co.dalrizo.fox;

import java.util.Map;

import jp.co.dalrizo.fox.util.StringUtil;
import jp.co.dalrizo.fox.util.log.DebugLog;

public class TrackingSettings {
    private boolean trackingEnabled   = false;
    private boolean fbAttrEnabled     = false;
    private boolean browserEnabled    = false;
    private boolean browserIgnored    = false;
    private boolean serverAvailable   = false;

    private boolean cookieEnabled     = false;

    private boolean fingerprintEnabled   = false;
    private boolean advertisingIdEnabled = false;
    private boolean installReferrerEnabled = false;

    /**
     * These defaults stay in force when the map lacks the key or holds a non-number: delay 0 and
     * deeplinkTimeout 10.
     */
    private Integer delay = 0;
    private Integer deeplinkTimeout = 10;

    private Map<String, String> params = null;

    /**
     * Leaves every flag false, delay 0 and timeout 10, with no map.
     */
    public TrackingSettings()
    {}

    public TrackingSettings(Map<String, String> map)
    {
        this.params = map;

        this.trackingEnabled         = this.readFlag("tke");
        this.fbAttrEnabled           = this.readFlag("fbe");
        this.browserEnabled          = this.readFlag("bre");
        this.browserIgnored          = this.readFlag("bri");
        this.serverAvailable         = this.readFlag("sav");

        this.cookieEnabled           = this.readFlag("cke");

        this.fingerprintEnabled      = this.readFlag("fie");
        this.advertisingIdEnabled    = this.readFlag("ade");
        this.installReferrerEnabled  = this.readFlag("ref");

        // readInt takes and returns int, so the Integer fields are unboxed for the default and
        // boxed again on assignment.
        this.delay                   = this.readInt("delay", this.delay);
        this.deeplinkTimeout         = this.readInt("deferred_timeout", this.deeplinkTimeout);

        this.logSettings();
    }

    /**
     * Returns defaultValue unless the key holds a parsable integer. For example, "delay" = "3"
     * gives 3, while "abc" throws inside parseInt, is caught, and leaves 0.
     */
    private int readInt(String targetKey, int defaultValue)
    {
        int ret = defaultValue;

        String targetValue = this.readString(targetKey);
        try {
            if (!StringUtil.isEmpty(targetValue)) {
                ret = Integer.parseInt(targetValue);
            }
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * True only for the exact string "1", so "true", "01" or a missing key all give false.
     */
    private boolean readFlag(String targetKey)
    {
        return "1".equals(this.readString(targetKey));
    }

    /**
     * An absent key or a null map yields the empty string rather than null. readFlag then gives
     * false, and readInt passes the value to StringUtil.isEmpty before it parses.
     */
    private String readString(String key)
    {
        String ret = "";

        try {
            if (this.params != null) {
                if (this.params.containsKey(key)) {
                    ret = this.params.get(key);
                }
            }
        } catch (Exception e) {}

        return ret;
    }

    private void logSettings()
    {
        DebugLog.log("trackingEnabled : " + trackingEnabled);

        DebugLog.log("cookieEnabled : " + cookieEnabled);

        DebugLog.log("browserEnabled : " + browserEnabled);
        DebugLog.log("browserIgnored : " + browserIgnored);

        DebugLog.log("fbAttrEnabled : " + fbAttrEnabled);
        DebugLog.log("serverAvailable : " + serverAvailable);

        DebugLog.log("fingerprintEnabled : " + fingerprintEnabled);
        DebugLog.log("advertisingIdEnabled : " + advertisingIdEnabled);
        DebugLog.log("installReferrerEnabled : " + installReferrerEnabled);

        DebugLog.log("delay : " + delay);
        DebugLog.log("deeplinkTimeout : " + deeplinkTimeout);
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean isFbAttrEnabled() {
        return fbAttrEnabled;
    }

    public boolean isBrowserEnabled() {
        return browserEnabled;
    }

    public boolean isBrowserIgnored() {
        return browserIgnored;
    }

    public boolean isFingerprintEnabled() {
        return fingerprintEnabled;
    }

    public boolean isInstallReferrerEnabled() {
        return installReferrerEnabled;
    }

    public boolean isServerAvailable() {
        return serverAvailable;
    }

    public boolean isCookieEnabled() {
        return cookieEnabled;
    }

    public boolean isAdvertisingIdEnabled() {
        return advertisingIdEnabled;
    }

    public Integer getDelay() {
        return delay;
    }

    public Integer getDeeplinkTimeout() {
        return deeplinkTimeout;
    }

    /**
     * True only when both the "bre" and "cke" entries were "1" in the map.
     */
    public boolean isBrowserAndCookieEnabled()
    {
        return this.isBrowserEnabled() && this.isCookieEnabled();
    }
}

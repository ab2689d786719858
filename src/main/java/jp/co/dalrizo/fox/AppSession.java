package jp.co.dalrizo.fox;

import android.content.Context;

import jp.co.dalrizo.fox.preferences.PreferencesProvider;

/**
 * The values that identify this app and device to the tracking service.
 */
public class AppSession {

    public static final String KEY_APP_KEY = "app_key";
    public static final String KEY_STATUS_CHECKED = "status_checked_";

    private Context context = null;
    private long appId = 0;
    private String adId = null;
    private String xuniq = null;

    public AppSession(Context context, long appId, String adId, String xuniq)
    {
        this.context = context;
        this.appId = appId;
        this.adId = adId;
        this.xuniq = xuniq;
    }

    public long getAppId() {
        return appId;
    }

    public String getAdId() {
        return adId;
    }

    public String getXuniq() {
        return xuniq;
    }

    /**
     * The app key kept in the library's preferences, "" when there is none.
     */
    public static String getAppKey(Context context)
    {
        return PreferencesProvider.getPreferences(context).getString(KEY_APP_KEY, "");
    }

    /**
     * Records that the status of this token was checked.
     */
    public void markStatusChecked(String token)
    {
        PreferencesProvider.getPreferences(this.context).edit().putBoolean(KEY_STATUS_CHECKED + token, true).apply();
    }
}

package jp.co.dalrizo.fox.util;

import android.content.Context;

import jp.co.dalrizo.fox.preferences.PreferencesProvider;

public class ContextHelper {

    public static final String KEY_REFERRER = "referrer";

    /**
     * Replaces {0}, {1}... in the pattern by the args of that index.
     */
    public static String format(String pattern, String[] args)
    {
        String ret = pattern;
        for (int i = 0; i < args.length; i++) {
            ret = ret.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return ret;
    }

    /**
     * The install referrer kept in the library's preferences, "" when there is none.
     */
    public static String getReferrer(Context context)
    {
        return PreferencesProvider.getPreferences(context).getString(KEY_REFERRER, "");
    }
}

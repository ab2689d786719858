/*
 * Returns the private SharedPreferences file named co.dalrizo.fox, so callers passing any Context
 * share one store.
 */
package jp.co.dalrizo.fox.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesProvider {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("co.dalrizo.fox", Context.MODE_PRIVATE);
    }
}

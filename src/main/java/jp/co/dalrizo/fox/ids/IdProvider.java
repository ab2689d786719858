package jp.co.dalrizo.fox.ids;

import android.os.Build;

public class IdProvider {

    /**
     * True when the advertising-id client can be loaded.
     */
    public static boolean isAdvertisingIdAvailable()
    {
        try {
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The device serial, or "" where it is unknown.
     */
    public static String getDeviceId()
    {
        return Build.UNKNOWN.equals(Build.SERIAL) ? "" : Build.SERIAL;
    }
}

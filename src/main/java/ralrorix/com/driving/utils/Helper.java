/*
 * Static helpers that read a Context set once by init, so every getter fails until
 * MyApplication.onCreate has called it. Values come from system settings, SharedPreferences and
 * the package manager, and each string is turned into a non-null value.
 */
package ralrorix.com.driving.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device and app values for request parameters. Retrofit's query maps refuse null, so none of
 * these returns null.
 */
public class Helper {
    private static Context context;

    public static void init(Context c) {
        // Keeps the application context rather than the one passed in, so this static field holds
        // no screen.
        context = c.getApplicationContext();
    }

    public static String getAppPackageName() {
        return context.getPackageName();
    }

    /**
     * The device id apps may read, or "" where there is none.
     */
    public static String getIMEI() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Made once and kept in preferences, so it stays the same across starts.
     */
    public static String getMyUUID() {
        SharedPreferences sp = context.getSharedPreferences("HELPER", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        // Only the first call on an install writes a value. apply saves it in the background, and
        // later calls in the same process read it from the in-memory preferences.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getVersionName() {
        String name = packageInfo().versionName;
        return name == null ? "" : name;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    private static PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup error is rethrown unchecked, so callers asking for this app's own
            // package need no try block.
            throw new IllegalStateException(e);
        }
    }
}

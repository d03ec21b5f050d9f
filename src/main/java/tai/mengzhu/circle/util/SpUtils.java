/*
 * Wraps one private SharedPreferences file chosen by name. Each getter returns the given default
 * for a missing key, and each put stores a single value with apply, which updates memory at once
 * and writes to disk in the background.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named SharedPreferences file.
 */
public class SpUtils {
    private final SharedPreferences sp;

    public SpUtils(Context context, String name) {
        // MODE_PRIVATE keeps the file readable by this app only.
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public float getFloat(String key, float def) {
        return sp.getFloat(key, def);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}

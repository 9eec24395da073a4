/*
 * Wraps one private SharedPreferences file, "config". Its typed getters return the given default
 * for an absent key, and its setters use apply(), which updates memory at once and writes to disk
 * in the background.
 */
package com.caldazo.avengers.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {
    private final SharedPreferences preferences;

    public ConfigStore(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * A null value removes the key, so the next getString gives the default.
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

package com.galrafen.indianrecipes;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Integers kept in the default shared preferences.
 */
public class UtilityMethods {

    /**
     * Returns 0 when nothing is stored under key.
     */
    public static int GetPreferencesInteger(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void SavePreferencesInteger(String key, int value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}

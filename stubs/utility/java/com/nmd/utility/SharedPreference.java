// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's calls: string and int values keyed by an enum constant (Common.Keys), over SharedPreferences.
package com.nmd.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("com.nmd.utility", Context.MODE_PRIVATE);
    }

    public static String get(Context context, Enum<?> key, String defValue) {
        return preferences(context).getString(key.name(), defValue);
    }

    public static void set(Context context, Enum<?> key, String value) {
        preferences(context).edit().putString(key.name(), value).apply();
    }

    /**
     * Uses UtilityMain.mContext, so UtilityMain must have been started.
     */
    public static void set(Enum<?> key, String value) {
        set(UtilityMain.mContext, key, value);
    }

    public static int getInt(Context context, Enum<?> key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, Enum<?> key, int defValue) {
        return preferences(context).getInt(key.name(), defValue);
    }

    public static void setInt(Context context, Enum<?> key, int value) {
        preferences(context).edit().putInt(key.name(), value).apply();
    }
}

/*
 * Wraps one private SharedPreferences file named at construction, reading straight from it and
 * writing through a single Editor created once. Every put, remove and clear reuses that Editor and
 * calls apply, so reads see the value at once while the disk write happens in the background.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 简单封装一个 SharedPreferences
 *
 */
public class SPUtils {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public SPUtils(Context context, String name) {
        super();
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The single Editor is reused; because every write applies straight away, no changes stay
        // pending on it between calls.
        editor = sp.edit();
        editor.apply();
    }

    /**
     * String
     */
    public void putString(String name, String str) {
        editor.putString(name, str).apply();
    }

    /**
     * String
     */
    public String getString(String name) {
        // Without a default, a missing key yields null for strings, -1 for int, long and float,
        // and false for booleans.
        return getString(name, null);
    }

    /**
     * String
     */
    public String getString(String name, String defVal) {
        return sp.getString(name, defVal);
    }

    /**
     * Int
     */
    public void putInt(String name, int i) {
        editor.putInt(name, i).apply();
    }

    /**
     * Int
     */
    public int getInt(String name) {
        return getInt(name, -1);
    }

    /**
     * Int
     */
    public int getInt(String name, int defVal) {
        return sp.getInt(name, defVal);
    }

    /**
     * Long
     */
    public void putLong(String name, long l) {
        editor.putLong(name, l).apply();
    }

    /**
     * Long
     */
    public long getLong(String name) {
        return getLong(name, -1);
    }

    /**
     * Long
     */
    public long getLong(String name, long defVal) {
        return sp.getLong(name, defVal);
    }

    /**
     * Float
     */
    public void putFloat(String name, float f) {
        editor.putFloat(name, f).apply();
    }

    /**
     * Float
     */
    public float getFloat(String name) {
        return getFloat(name, -1);
    }

    /**
     * Float
     */
    public float getFloat(String name, float defVal) {
        return sp.getFloat(name, defVal);
    }

    /**
     * Boolean
     */
    public void putBoolean(String name, boolean b) {
        editor.putBoolean(name, b).apply();
    }

    /**
     * Boolean
     */
    public boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    /**
     * Boolean
     */
    public boolean getBoolean(String name, boolean defVal) {
        return sp.getBoolean(name, defVal);
    }

    /**
     * Map<String, ?>
     */
    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    /**
     * remove
     */
    public void remove(String name) {
        editor.remove(name).apply();
    }

    /**
     * contains
     */
    public boolean contains(String name) {
        return sp.contains(name);
    }

    /**
     * clear
     */
    public void clear() {
        // Removes every key in this preferences file, not only the keys written through this
        // instance.
        editor.clear().apply();
    }
}

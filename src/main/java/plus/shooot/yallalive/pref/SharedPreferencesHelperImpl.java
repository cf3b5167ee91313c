/*
 * Implements the helper interface as thin calls on one SharedPreferences instance. Each setter
 * opens its own editor and commits with apply, so the new value is visible in memory at once and
 * reaches disk in the background. A failed disk write is not reported back. Getters without a
 * default fall back to null, 0 or false.
 */
package plus.shooot.yallalive.pref;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Missing keys read as null, 0 or false where no default is given.
 */
public class SharedPreferencesHelperImpl implements SharedPreferencesHelper {

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelperImpl(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    @Override
    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public int getInt(String key) {
        // Routing through the two-argument overload keeps 0 as the single missing-key default for
        // ints.
        return getInt(key, 0);
    }

    @Override
    public void setInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public int getInt(String key, int defValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning the default.
        return sharedPreferences.getInt(key, defValue);
    }

    @Override
    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    @Override
    public void setLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key) {
        return sharedPreferences.getStringSet(key, null);
    }

    @Override
    public void setStringSet(String key, Set<String> value) {
        // Consecutive setter calls each apply on their own, so several values are not written as
        // one batch.
        sharedPreferences.edit().putStringSet(key, value).apply();
    }
}

/*
 * Key-value storage contract: a getter and setter for strings, ints, longs, booleans and string
 * sets, plus int and boolean getters that take a caller-supplied default value.
 */
package plus.shooot.yallalive.pref;

import java.util.Set;

public interface SharedPreferencesHelper {

    String getString(String key);
    void setString(String key, String value);

    int getInt(String key);
    void setInt(String key, int value);

    int getInt(String key, int defValue);

    long getLong(String key);
    void setLong(String key, long value);

    boolean getBoolean(String key);
    void setBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defValue);

    Set<String> getStringSet(String key);
    void setStringSet(String key, Set<String> value);
}

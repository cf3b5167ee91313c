/*
 * Builds, on first use, a shared table from UTC offsets in whole milliseconds to GMT labels, and
 * looks up a label by offset. getTimeZone always goes through getTimeZones, so the table is filled
 * before any lookup and reused afterwards.
 */
package plus.shooot.yallalive.utility;

import android.util.SparseArray;

public class TimeUtility {

    /**
     * Null until the first getTimeZones call, then holds the one filled instance.
     */
    private static SparseArray<String> timeZones;

    // Maps UTC offsets in milliseconds to display labels.
    public static SparseArray<String> getTimeZones() {
        if (timeZones == null) {
            timeZones = new SparseArray<>();
            timeZones.put(-12 * 3600000, "GMT−12:00");
            timeZones.put(-11 * 3600000, "GMT−11:00");
            timeZones.put(-10 * 3600000, "GMT−10:00");
            // The minus sign covers the whole sum: -(9*3600000 + 1800000) = -34200000 ms, minus
            // nine and a half hours; -9*3600000 + 1800000 would give -8:30.
            timeZones.put(-(9 * 3600000 + 1800000), "GMT−09:30");
            timeZones.put(-9 * 3600000, "GMT−09:00");
            timeZones.put(-8 * 3600000, "GMT−08:00");
            timeZones.put(-7 * 3600000, "GMT−07:00");
            timeZones.put(-6 * 3600000, "GMT−06:00");
            timeZones.put(-5 * 3600000, "GMT−05:00");
            timeZones.put(-4 * 3600000, "GMT−04:00");
            timeZones.put(-(3 * 3600000 + 1800000), "GMT−03:30");
            timeZones.put(-3 * 3600000, "GMT−03:00");
            timeZones.put(-2 * 3600000, "GMT−02:00");
            timeZones.put(-3600000, "GMT−01:00");
            timeZones.put(0, "GMT±00:00");
            timeZones.put(3600000, "GMT+01:00");
            timeZones.put(2 * 3600000, "GMT+02:00");
            timeZones.put(3 * 3600000, "GMT+03:00");
            timeZones.put(3 * 3600000 + 1800000, "GMT+03:30");
            timeZones.put(4 * 3600000, "GMT+04:00");
            timeZones.put(4 * 3600000 + 1800000, "GMT+04:30");
            timeZones.put(5 * 3600000, "GMT+05:00");
            // Minutes convert at 60000 ms each, so 5:30 is 18000000 + 1800000 = 19800000 ms.
            timeZones.put(5 * 3600000 + (30 * 60000), "GMT+05:30");
            timeZones.put(5 * 3600000 + (45 * 60000), "GMT+05:45");
            timeZones.put(6 * 3600000, "GMT+06:00");
            timeZones.put(6 * 3600000 + (30 * 60000), "GMT+06:30");
            timeZones.put(7 * 3600000, "GMT+07:00");
            timeZones.put(8 * 3600000, "GMT+08:00");
            timeZones.put(8 * 3600000 + (30 * 60000), "GMT+08:30");
            timeZones.put(8 * 3600000 + (45 * 60000), "GMT+08:45");
            timeZones.put(9 * 3600000, "GMT+09:00");
            timeZones.put(9 * 3600000 + (30 * 60000), "GMT+09:30");
            timeZones.put(10 * 3600000, "GMT+10:00");
            timeZones.put(10 * 3600000 + (30 * 60000), "GMT+10:30");
            timeZones.put(11 * 3600000, "GMT+11:00");
            timeZones.put(12 * 3600000, "GMT+12:00");
            timeZones.put(12 * 3600000 + (45 * 60000), "GMT+12:45");
            timeZones.put(13 * 3600000, "GMT+13:00");
            timeZones.put(14 * 3600000, "GMT+14:00");
        }
        return timeZones;
    }

    /**
     * The offset must equal a key exactly in milliseconds; SparseArray.get returns null for any
     * other value, such as an offset given in seconds.
     */
    public static String getTimeZone(int offset) {
        return getTimeZones().get(offset);
    }
}

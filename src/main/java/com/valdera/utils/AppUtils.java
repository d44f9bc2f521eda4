/*
 * Static helpers for blank checks, safe number parsing, number and text formatting, and loading
 * stored JSON. Most helpers catch exceptions and return a fallback: zero, null, an empty string or
 * the input unchanged. parseNoticeJson parses the same JSON twice, once into NotificationData and
 * once into a flat string map attached to it. formatCompactNumber uses the SUFFIXES table.
 */
package com.valdera.utils;

import android.content.Context;
import android.util.TypedValue;

import com.valdera.network.pojo.NotificationData;
import com.valdera.network.pojo.Profile;
import com.valdera.source.AppConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class AppUtils implements AppConstants {

    /**
     * Keys are the thresholds where each suffix starts, so floorEntry finds the largest one not
     * above a value.
     */
    public static final TreeMap<Long, String> SUFFIXES = new TreeMap<>();

    static {
        SUFFIXES.put(1_000L, "K");
        SUFFIXES.put(1_000_000L, "M");
        SUFFIXES.put(1_000_000_000L, "B");
        SUFFIXES.put(1_000_000_000_000L, "T");
        SUFFIXES.put(1_000_000_000_000_000L, "P");
        SUFFIXES.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Returns true if any argument is null, empty or only whitespace.
     */
    public static boolean isAnyBlank(String... a) {
        for (String e : a) if (e == null || e.trim().isEmpty()) return true;
        return false;
    }

    public static String toTitleCase(String input) {
        if (isAnyBlank(input)) return "";
        try {
            input = input.trim();
            StringBuffer titleCase = new StringBuffer();
            for (String word : input.split(" ")) {
                if (!word.isEmpty()) titleCase.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1).toLowerCase());

                // A space follows each word until the buffer matches the trimmed input's length;
                // for example "hello WORLD" becomes "Hello World".
                if (titleCase.length() != input.length()) titleCase.append(" ");
            }
            input = titleCase.toString().trim();
        } catch (Exception ignored) {
        }
        return input;
    }


    public static int dpToPx(int dp, Context c) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
    }

    public static File getExistingFile(String filePath) {
        File f = null;
        try {
            File file = new File(filePath);
            if (file.exists())
                f = file;
        } catch (Exception ignored) {
        }

        return f;
    }

    public static String formatDecimal(Number digit) {
        try {
            // Two fraction digits are forced only for a real fraction: 3.5 gives "3.50", while 3.0
            // gives "3", because of the ".0" check.
            numberFormat.setMinimumFractionDigits(digit.toString().contains(".")
                    && !digit.toString().endsWith(".0") && !digit.toString().endsWith(".00") ? 2 : 0);
            return numberFormat.format(digit);
        } catch (Exception e) {
            return digit + "";
        }
    }

    /**
     * Returns 0 for blank, non-numeric or out-of-range input.
     */
    public static int parseIntOrZero(String digit) {
        int value = 0;
        try {
            if (!isAnyBlank(digit))
                value = Integer.parseInt(digit);
        } catch (Exception e) {
        }
        return value;
    }

    public static long parseLongOrZero(String digit) {
        long value = 0;
        try {
            if (!isAnyBlank(digit))
                value = Long.parseLong(digit);
        } catch (Exception e) {
        }
        return value;
    }

    public static NotificationData parseNoticeJson(String noticeJson) {
        NotificationData n = null;
        try {
            n = gson.fromJson(noticeJson, NotificationData.class);
            // Gson reads every JSON number in an Object map as a Double, so whole values are
            // turned back into integer text, giving "5" rather than "5.0".
            Map<String, Object> data = gson.fromJson(noticeJson, new To$1().getType());
            HashMap<String, String> stringMap = new HashMap<>();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (e.getValue() instanceof Double) {
                    Double v = (Double) e.getValue();
                    if (v == Math.floor(v))
                        stringMap.put(e.getKey(), String.valueOf(v.intValue()));
                    else stringMap.put(e.getKey(), String.valueOf(v));
                } else {
                    stringMap.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            // If parsing fails after the first step, the notice is still returned, but without
            // this map.
            n.setHashMap(stringMap);

        } catch (Exception ignored) {
        }
        return n;
    }

    /**
     * Returns null when nothing is stored or the stored JSON fails to parse.
     */
    public static Profile loadProfile(Context context) {
        try {
            String token = AppUtils2.getPrefString(context, "profile", "profile_gson", "");
            return gson.fromJson(token, Profile.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatCompactNumber(long value) {
        // Long.MIN_VALUE cannot be negated, so it is shifted by one first.
        if (value == Long.MIN_VALUE) return formatCompactNumber(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCompactNumber(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case
        Map.Entry<Long, String> e = SUFFIXES.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // For example, 1,500 uses 1,000/"K", so truncated is 15 and the result is "1.5K"; 12,345
        // gives 123, which is at least 100, so the result is "12K".
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }
}

/*
 * Stateless number and text helpers: compact counts, minutes split into month, day, hour and
 * minute parts, linear range mapping, and a word count.
 */
package com.briribex.movieshows.util;

import android.content.Context;

import com.briribex.movieshows.R;
import com.briribex.movieshows.models.MonthDayHour;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;

public final class ValueFormatter {
    public static final ValueFormatter INSTANCE = new ValueFormatter();

    private ValueFormatter() {
    }

    private final String formatDecimal(double value, int decimals) {
        // Uses the default locale, so the decimal separator may be a comma, and Formatter rounds
        // half-up.
        String format = String.format("%." + decimals + "f", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
        return format;
    }

    public final String formatCount(int count, Context context) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        // 1500 gives "1.50" followed by the thousand string; 999 stays "999", and negative counts
        // always take the first branch.
        return formatDecimal(count / 1000.0d, 2) + context.getString(R.string.thousand);
    }

    // Splits a number of minutes into months (30 days), days, hours and minutes
    public final MonthDayHour toMonthDayHour(int minutes) {
        // For example, 100000 minutes gives 2 months, 9 days, 10 hours and 40 minutes.
        int months = minutes / 43200;
        int remainder = minutes % 43200;
        int days = remainder / 1440;
        int dayRemainder = remainder % 1440;
        return new MonthDayHour(months, days, dayRemainder / 60, dayRemainder % 60);
    }

    public final float interpolate(int value, int inMin, int inMax, int outMin, int outMax) {
        int outRange = outMax - outMin;
        float inRange = inMax - inMin;
        // Value 5 in 0..10 mapped to 0..100 gives 50; equal inMin and inMax divide by zero in
        // float and give infinity or NaN.
        return ((value - inMin) / inRange) * outRange + outMin;
    }

    /**
     * Counts each non-empty token after splitting on characters other than ASCII letters, digits
     * and apostrophes, so "Don't stop, don't!" gives 3 and accented letters split words.
     */
    public final int countWords(String sentence) {
        String lowerCase = sentence.toLowerCase(Locale.ROOT);
        Iterable tokens = new Regex("[^a-zA-Z0-9']+").split(lowerCase, 0);
        ArrayList arrayList = new ArrayList();
        for (Object element : tokens) {
            if (((String) element).length() > 0) {
                arrayList.add(element);
            }
        }
        Map linkedHashMap = new LinkedHashMap();
        for (Object word : arrayList) {
            String key = (String) word;
            Object group = linkedHashMap.get(key);
            if (group == null) {
                group = new ArrayList();
                linkedHashMap.put(key, group);
            }
            ((List) group).add(word);
        }
        Map linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
        int count = 0;
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key = entry.getKey();
            // Summing the group sizes adds back every duplicate, so the total equals the token
            // count, not the number of distinct words.
            count += ((List) entry.getValue()).size();
            linkedHashMap2.put(key, Unit.INSTANCE);
        }
        return count;
    }
}

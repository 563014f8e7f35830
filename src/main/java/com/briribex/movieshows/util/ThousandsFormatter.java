/*
 * A chart value formatter that prints values below 1000 as whole numbers and larger values in
 * thousands, with one decimal and a k suffix.
 */
package com.briribex.movieshows.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class ThousandsFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        Intrinsics.checkNotNullParameter(viewPortHandler, "viewPortHandler");
        // This branch truncates rather than rounds, so 999.9 prints as 999; negative values also
        // take this branch.
        if (value < 1000.0f) {
            return String.valueOf((int) value);
        }
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // For example, 2500 gives "2.5k". String.format uses the default locale, so the decimal
        // separator may be a comma.
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(value / 1000)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return Intrinsics.stringPlus(format, "k");
    }
}

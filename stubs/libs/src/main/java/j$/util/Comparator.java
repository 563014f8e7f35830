/*
 * Stand-in for the desugared JDK library's j$.util.Comparator (the Android build's desugaring
 * rewrites java.util.Comparator's default methods to this type; no registry serves the rewritten
 * j$ classes): the default methods the app's comparators override, each doing what
 * java.util.Comparator's method of the same name does.
 */
package j$.util;

import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

public interface Comparator<T> {
    int compare(T a, T b);

    java.util.Comparator<T> reversed();

    java.util.Comparator<T> thenComparing(java.util.Comparator<? super T> other);

    java.util.Comparator<T> thenComparing(Function keyExtractor);

    java.util.Comparator<T> thenComparing(Function keyExtractor, java.util.Comparator keyComparator);

    java.util.Comparator<T> thenComparingDouble(ToDoubleFunction keyExtractor);

    java.util.Comparator<T> thenComparingInt(ToIntFunction keyExtractor);

    java.util.Comparator<T> thenComparingLong(ToLongFunction keyExtractor);
}

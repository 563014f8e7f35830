/*
 * Stand-in for the desugared JDK library's companion of j$.util.Comparator, which holds the bodies
 * of Comparator's default methods (there named Comparator$-CC): each builds the comparator that
 * java.util.Comparator's default method of the same name builds.
 */
package j$.util;

import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Comparator$_CC {
    private Comparator$_CC() {
    }

    public static java.util.Comparator $default$reversed(java.util.Comparator self) {
        return java.util.Collections.reverseOrder(self);
    }

    public static java.util.Comparator $default$thenComparing(java.util.Comparator self, java.util.Comparator other) {
        return (a, b) -> {
            int result = self.compare(a, b);
            return result != 0 ? result : other.compare(a, b);
        };
    }

    public static java.util.Comparator $default$thenComparing(java.util.Comparator self, Function keyExtractor) {
        return $default$thenComparing(self, (a, b) -> ((Comparable) keyExtractor.apply(a)).compareTo(keyExtractor.apply(b)));
    }

    public static java.util.Comparator $default$thenComparing(java.util.Comparator self, Function keyExtractor, java.util.Comparator keyComparator) {
        return $default$thenComparing(self, (a, b) -> keyComparator.compare(keyExtractor.apply(a), keyExtractor.apply(b)));
    }

    public static java.util.Comparator $default$thenComparingDouble(java.util.Comparator self, ToDoubleFunction keyExtractor) {
        return $default$thenComparing(self, (a, b) -> Double.compare(keyExtractor.applyAsDouble(a), keyExtractor.applyAsDouble(b)));
    }

    public static java.util.Comparator $default$thenComparingInt(java.util.Comparator self, ToIntFunction keyExtractor) {
        return $default$thenComparing(self, (a, b) -> Integer.compare(keyExtractor.applyAsInt(a), keyExtractor.applyAsInt(b)));
    }

    public static java.util.Comparator $default$thenComparingLong(java.util.Comparator self, ToLongFunction keyExtractor) {
        return $default$thenComparing(self, (a, b) -> Long.compare(keyExtractor.applyAsLong(a), keyExtractor.applyAsLong(b)));
    }
}

/*
 * Stand-in for the desugared JDK library's j$.util.function.Function (the rewritten
 * java.util.function.Function), the key extractor type of j$.util.Comparator's methods.
 */
package j$.util.function;

public interface Function<T, R> {
    R apply(T t);
}

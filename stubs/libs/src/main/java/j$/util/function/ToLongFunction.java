/*
 * Stand-in for the desugared JDK library's j$.util.function.ToLongFunction (the rewritten
 * java.util.function.ToLongFunction), the key extractor type of j$.util.Comparator's methods.
 */
package j$.util.function;

public interface ToLongFunction<T> {
    long applyAsLong(T t);
}

/*
 * Stand-in for the desugared JDK library's j$.util.function.ToIntFunction (the rewritten
 * java.util.function.ToIntFunction), the key extractor type of j$.util.Comparator's methods.
 */
package j$.util.function;

public interface ToIntFunction<T> {
    int applyAsInt(T t);
}

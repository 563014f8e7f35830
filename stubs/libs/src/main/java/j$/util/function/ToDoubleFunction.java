/*
 * Stand-in for the desugared JDK library's j$.util.function.ToDoubleFunction (the rewritten
 * java.util.function.ToDoubleFunction), the key extractor type of j$.util.Comparator's methods.
 */
package j$.util.function;

public interface ToDoubleFunction<T> {
    double applyAsDouble(T t);
}

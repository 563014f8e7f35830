// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.query;

public interface QueryConsumer<T> {
    void accept(T data);
}

// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T entity);
}

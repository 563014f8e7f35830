// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.reactive;

public interface RunWithParam<T> {
    void run(T param);
}

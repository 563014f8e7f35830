// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.reactive;

public interface DataSubscription {
    void cancel();

    boolean isCanceled();
}

// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
// A transaction here is only the store it belongs to: BoxStore serialises all work on one lock.
package io.objectbox;

import java.io.Closeable;

public class Transaction implements Closeable {
    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }

    public BoxStore getStore() {
        return store;
    }

    @Override
    public void close() {
    }
}

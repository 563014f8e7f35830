// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.reactive;

import java.util.ArrayList;
import java.util.List;

/** Collects subscriptions so that one cancel() ends them all. */
public class DataSubscriptionList implements DataSubscription {
    private final List<DataSubscription> subscriptions = new ArrayList<>();
    private boolean canceled;

    public synchronized void add(DataSubscription subscription) {
        subscriptions.add(subscription);
        canceled = false;
    }

    @Override
    public synchronized void cancel() {
        canceled = true;
        for (DataSubscription subscription : subscriptions) subscription.cancel();
        subscriptions.clear();
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }
}

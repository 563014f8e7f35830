// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.reactive;

/**
 * Builds a subscription: the observer gets the current data at once (unless onlyChanges) and again
 * after every change, on the scheduler if one is given, else on the thread that made the change.
 */
public class SubscriptionBuilder<T> {
    private final DataPublisher<T> publisher;
    private final Object param;
    private boolean onlyChanges;
    private Scheduler scheduler;
    private DataSubscriptionList dataSubscriptionList;

    public SubscriptionBuilder(DataPublisher<T> publisher, Object param) {
        this.publisher = publisher;
        this.param = param;
    }

    public SubscriptionBuilder<T> onlyChanges() {
        onlyChanges = true;
        return this;
    }

    public SubscriptionBuilder<T> on(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public SubscriptionBuilder<T> dataSubscriptionList(DataSubscriptionList dataSubscriptionList) {
        this.dataSubscriptionList = dataSubscriptionList;
        return this;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        Scheduler scheduler = this.scheduler;
        boolean[] canceled = new boolean[1];
        DataObserver<T> delivery = data -> {
            if (scheduler == null) {
                if (!canceled[0]) observer.onData(data);
            } else {
                scheduler.run(value -> {
                    if (!canceled[0]) observer.onData(value);
                }, data);
            }
        };
        DataSubscription subscription = new DataSubscription() {
            @Override
            public void cancel() {
                canceled[0] = true;
                publisher.unsubscribe(delivery, param);
            }

            @Override
            public boolean isCanceled() {
                return canceled[0];
            }
        };
        publisher.subscribe(delivery, param);
        if (!onlyChanges) publisher.publishSingle(delivery, param);
        if (dataSubscriptionList != null) dataSubscriptionList.add(subscription);
        return subscription;
    }
}

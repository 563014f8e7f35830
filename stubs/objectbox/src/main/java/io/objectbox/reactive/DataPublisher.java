// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.reactive;

/** What a subscription is made on: a query's results, or the changes of one entity class. */
public interface DataPublisher<T> {
    void subscribe(DataObserver<T> observer, Object param);

    void publishSingle(DataObserver<T> observer, Object param);

    void unsubscribe(DataObserver<T> observer, Object param);
}

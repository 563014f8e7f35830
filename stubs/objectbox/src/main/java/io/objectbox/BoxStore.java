// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
// Keeps every box in memory. All work runs under the store's lock, so a transaction (runInTx) is
// one thread's exclusive turn; changes are published to subscribers when the outermost one ends.
// Nothing is rolled back when a transaction throws.
package io.objectbox;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.SubscriptionBuilder;

public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Class<?>, List<DataObserver<Class>>> observers = new HashMap<>();
    private final Set<Class<?>> changed = new LinkedHashSet<>();
    private int txDepth;
    private long version;
    private boolean closed;

    BoxStore(List<EntityInfo<?>> infos) {
        for (EntityInfo<?> info : infos) entityInfos.put(info.getEntityClass(), info);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
            if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    public void runInTx(Runnable runnable) {
        List<Runnable> toPublish = new ArrayList<>();
        synchronized (this) {
            if (closed) throw new IllegalStateException("Store is closed");
            txDepth++;
            try {
                runnable.run();
            } finally {
                txDepth--;
            }
            if (txDepth > 0) return;
            for (Class<?> entityClass : changed) {
                for (DataObserver<Class> observer : observers.getOrDefault(entityClass, List.of())) {
                    toPublish.add(() -> observer.onData(entityClass));
                }
            }
            changed.clear();
        }
        for (Runnable publish : toPublish) publish.run();
    }

    /** Called by Box inside a transaction whenever objects of this class were put or removed. */
    synchronized void markChanged(Class<?> entityClass) {
        changed.add(entityClass);
        version++;
    }

    /** Stand-in only: grows with every change, so a relation can tell that what it loaded may be stale. */
    public synchronized long internalVersion() {
        return version;
    }

    public <T> SubscriptionBuilder<Class<T>> subscribe(Class<T> forClass) {
        DataPublisher<Class<T>> publisher = new DataPublisher<Class<T>>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void subscribe(DataObserver<Class<T>> observer, Object param) {
                synchronized (BoxStore.this) {
                    observers.computeIfAbsent(forClass, c -> new CopyOnWriteArrayList<>()).add((DataObserver) observer);
                }
            }

            @Override
            public void publishSingle(DataObserver<Class<T>> observer, Object param) {
                observer.onData(forClass);
            }

            @Override
            public void unsubscribe(DataObserver<Class<T>> observer, Object param) {
                synchronized (BoxStore.this) {
                    List<DataObserver<Class>> list = observers.get(forClass);
                    if (list != null) list.remove(observer);
                }
            }
        };
        return new SubscriptionBuilder<>(publisher, null);
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() {
        closed = true;
    }
}

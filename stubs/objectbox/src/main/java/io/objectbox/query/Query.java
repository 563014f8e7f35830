// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
// Runs over the objects its box keeps; a subscription re-runs it whenever that box changes.
package io.objectbox.query;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.reactive.SubscriptionBuilder;

/**
 * Evaluates the query by scanning every object of its box under the store's lock, keeping those
 * that pass each condition and, when an order property is set, sorting by its stored value with
 * nulls first. The paging, count, forEach, remove and subscription paths each call find() again,
 * and subscriptions re-run it on every change of the entity class.
 */
public class Query<T> implements Closeable {
    private final Box<T> box;
    private final List<Condition> conditions;
    private final Property<T> orderProperty;
    private final Map<DataObserver<List<T>>, DataSubscription> subscriptions = new IdentityHashMap<>();

    Query(Box<T> box, List<Condition> conditions, Property<T> orderProperty) {
        this.box = box;
        this.conditions = new ArrayList<>();
        for (Condition c : conditions) this.conditions.add(new Condition(c.property, c.op, c.value));
        this.orderProperty = orderProperty;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<T> find() {
        List<T> result = new ArrayList<>();
        synchronized (box.getStore()) {
            for (T object : box.getAll()) {
                boolean matches = true;
                for (Condition c : conditions) matches &= c.matches(object);
                if (matches) result.add(object);
            }
        }
        if (orderProperty != null) {
            result.sort(Comparator.comparing(o -> (Comparable) Condition.storedValue(orderProperty, o),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return result;
    }

    public List<T> find(long offset, long limit) {
        List<T> all = find();
        int from = (int) Math.min(offset, all.size());
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), from + limit)));
    }

    public T findFirst() {
        List<T> all = find();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return find().size();
    }

    public void forEach(QueryConsumer<T> consumer) {
        for (T object : find()) consumer.accept(object);
    }

    /** Removes the matching objects and gives their number. */
    public long remove() {
        long[] count = new long[1];
        box.getStore().runInTx(() -> {
            for (T object : find()) if (box.remove(object)) count[0]++;
        });
        return count[0];
    }

    public Query<T> setParameter(Property<?> property, long value) {
        boolean found = false;
        for (Condition c : conditions) {
            if (c.property == property) {
                c.value = value;
                found = true;
            }
        }
        if (!found) throw new IllegalArgumentException("The query has no condition on " + property);
        return this;
    }

    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(new DataPublisher<List<T>>() {
            @Override
            public void subscribe(DataObserver<List<T>> observer, Object param) {
                DataSubscription onChange = box.getStore().subscribe(box.getEntityInfo().getEntityClass())
                        .onlyChanges().observer(changedClass -> observer.onData(find()));
                synchronized (subscriptions) {
                    subscriptions.put(observer, onChange);
                }
            }

            @Override
            public void publishSingle(DataObserver<List<T>> observer, Object param) {
                observer.onData(find());
            }

            @Override
            public void unsubscribe(DataObserver<List<T>> observer, Object param) {
                DataSubscription onChange;
                synchronized (subscriptions) {
                    onChange = subscriptions.remove(observer);
                }
                if (onChange != null) onChange.cancel();
            }
        }, null);
    }

    public SubscriptionBuilder<List<T>> subscribe(DataSubscriptionList dataSubscriptionList) {
        return subscribe().dataSubscriptionList(dataSubscriptionList);
    }

    /**
     * Does nothing in this stub, unlike ObjectBox, where close() releases the query's native
     * resources.
     */
    @Override
    public void close() {
    }
}

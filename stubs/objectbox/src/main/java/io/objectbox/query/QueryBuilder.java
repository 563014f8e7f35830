// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.Property;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();
    private Property<T> orderProperty;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(new Condition(property, Condition.Op.EQUAL, value));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1 : 0);
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        conditions.add(new Condition(property, Condition.Op.LESS, value));
        return this;
    }

    /** Ascending by the property's stored value, nulls first; equal values keep id order. */
    public QueryBuilder<T> order(Property<T> property) {
        orderProperty = property;
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, conditions, orderProperty);
    }
}

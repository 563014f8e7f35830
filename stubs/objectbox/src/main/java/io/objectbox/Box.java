// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
// A box keeps the entity objects themselves, by id: a put runs the project's cursor (which assigns
// the id and puts related objects) and keeps the object; reads hand out the kept objects.
package io.objectbox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import io.objectbox.query.QueryBuilder;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    Cursor<T> cursor() {
        return entityInfo.getCursorFactory().createCursor(new Transaction(store), Cursor.openHandle(this), store);
    }

    /** The id for a put: a new one for key 0, else the key itself. */
    synchronized long assignId(long key) {
        if (key == 0) return ++lastId;
        lastId = Math.max(lastId, key);
        return key;
    }

    void keep(long id, T entity) {
        synchronized (store) {
            objects.put(id, entity);
            store.markChanged(entityInfo.getEntityClass());
        }
    }

    public BoxStore getStore() {
        return store;
    }

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public long getId(T entity) {
        return entityInfo.getIdGetter().getId(entity);
    }

    public long put(T entity) {
        long[] id = new long[1];
        store.runInTx(() -> {
            try (Cursor<T> cursor = cursor()) {
                id[0] = cursor.putAndKeep(entity);
            }
        });
        return id[0];
    }

    public void put(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) put(entity);
        });
    }

    public T get(long id) {
        synchronized (store) {
            return objects.get(id);
        }
    }

    public List<T> getAll() {
        synchronized (store) {
            return new ArrayList<>(objects.values());
        }
    }

    public long count() {
        synchronized (store) {
            return objects.size();
        }
    }

    public boolean remove(long id) {
        boolean[] removed = new boolean[1];
        store.runInTx(() -> {
            removed[0] = objects.remove(id) != null;
            if (removed[0]) store.markChanged(entityInfo.getEntityClass());
        });
        return removed[0];
    }

    public boolean remove(T entity) {
        return remove(getId(entity));
    }

    public void remove(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) remove(entity);
        });
    }

    public void removeAll() {
        store.runInTx(() -> {
            objects.clear();
            store.markChanged(entityInfo.getEntityClass());
        });
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }
}

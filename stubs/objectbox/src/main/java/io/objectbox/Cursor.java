// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
// The project's hand-written *EntityCursor classes extend it. Their put(T) writes the properties
// through the collect... calls, which here only hand out the id (a key of 0 asks for a new one);
// the entity object itself is what the box keeps (see putAndKeep).
package io.objectbox;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.objectbox.relation.ToMany;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Box<?>> BOXES = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    protected boolean closed;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    /** A handle for a new cursor on the given box; close() gives it up. */
    static long openHandle(Box<?> box) {
        long handle = HANDLES.incrementAndGet();
        BOXES.put(handle, box);
        return handle;
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    /** Stand-in only: puts the entity through the project's cursor and keeps it in its box. */
    @SuppressWarnings("unchecked")
    public long putAndKeep(T entity) {
        long id = put(entity);
        ((Box<T>) BOXES.get(cursor)).keep(id, entity);
        return id;
    }

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public Transaction getTx() {
        return tx;
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            BOXES.remove(cursor);
        }
    }

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.boxFor(targetClass).cursor();
    }

    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orderedList, Class<TARGET> targetClass) {
        if (orderedList instanceof ToMany && ((ToMany<TARGET>) orderedList).internalCheckApplyToDbRequired()) {
            Cursor<TARGET> targetCursor = getRelationTargetCursor(targetClass);
            try {
                ((ToMany<TARGET>) orderedList).internalApplyToDb(this, targetCursor);
            } finally {
                targetCursor.close();
            }
        }
    }

    /** The values are not stored (the box keeps the object); only the last call of a put gives the id. */
    private static long collect(long cursor, long key, int flags) {
        return (flags & PUT_FLAG_COMPLETE) != 0 ? BOXES.get(cursor).assignId(key) : 0;
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return collect(cursor, keyIfComplete, flags);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(cursor, keyIfComplete, flags);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(cursor, keyIfComplete, flags);
    }
}

// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
// Only backlink relations (the targets whose to-one points at the source), as the entities use
// them. The list loads from the store on first use and again after the store changed, unless it
// holds changes not yet put; a put of the source applies those changes to the targets.
package io.objectbox.relation;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ToMany<TARGET> extends AbstractList<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo relationInfo;
    private final List<TARGET> entitiesToPut = new ArrayList<>();
    private final List<TARGET> entitiesToRemove = new ArrayList<>();
    private List<TARGET> entities;
    private long loadedVersion = -1;

    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null || relationInfo == null) throw new IllegalArgumentException("No source entity or relation info");
        if (!relationInfo.isBacklink()) throw new UnsupportedOperationException("The stand-in has backlink to-many relations only");
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    private long sourceId() {
        return relationInfo.sourceInfo.getIdGetter().getId(entity);
    }

    private synchronized List<TARGET> entities() {
        BoxStore store = Relations.storeOf(entity);
        boolean pending = !entitiesToPut.isEmpty() || !entitiesToRemove.isEmpty();
        if (entities == null || (!pending && store != null && store.internalVersion() != loadedVersion)) {
            entities = new ArrayList<>();
            long sourceId = sourceId();
            if (store != null && sourceId != 0) {
                loadedVersion = store.internalVersion();
                for (Object target : store.boxFor(relationInfo.targetInfo.getEntityClass()).getAll()) {
                    if (relationInfo.backlinkToOneGetter.getToOne(target).getTargetId() == sourceId) {
                        entities.add((TARGET) target);
                    }
                }
            }
        }
        return entities;
    }

    @Override
    public synchronized TARGET get(int index) {
        return entities().get(index);
    }

    @Override
    public synchronized int size() {
        return entities().size();
    }

    @Override
    public synchronized void add(int index, TARGET object) {
        entities().add(index, object);
        entitiesToRemove.remove(object);
        entitiesToPut.add(object);
    }

    @Override
    public synchronized TARGET remove(int index) {
        TARGET removed = entities().remove(index);
        entitiesToPut.remove(removed);
        entitiesToRemove.add(removed);
        return removed;
    }

    @Override
    public synchronized TARGET set(int index, TARGET object) {
        TARGET old = remove(index);
        add(index, object);
        return old;
    }

    public synchronized boolean internalCheckApplyToDbRequired() {
        return !entitiesToPut.isEmpty() || !entitiesToRemove.isEmpty();
    }

    /** Points the added targets' to-one at the source and the removed ones' at nothing, and puts them. */
    public synchronized void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        long sourceId = sourceId();
        for (TARGET target : entitiesToRemove) {
            ToOne toOne = relationInfo.backlinkToOneGetter.getToOne(target);
            if (toOne.getTargetId() == sourceId) {
                toOne.setTarget(null);
                targetCursor.putAndKeep(target);
            }
        }
        for (TARGET target : entitiesToPut) {
            relationInfo.backlinkToOneGetter.getToOne(target).setTarget(entity);
            targetCursor.putAndKeep(target);
        }
        entitiesToRemove.clear();
        entitiesToPut.clear();
    }
}

// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.relation;

import java.io.Serializable;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    private TARGET target;
    private long targetId;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null || relationInfo == null) throw new IllegalArgumentException("No source entity or relation info");
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    private long idOf(TARGET object) {
        return relationInfo.targetInfo.getIdGetter().getId(object);
    }

    /** The target: the one set here while its id still matches, else the object with targetId in the store. */
    public synchronized TARGET getTarget() {
        if (target != null && (targetId == 0 || idOf(target) == targetId)) return target;
        target = null;
        BoxStore store = targetId == 0 ? null : Relations.storeOf(entity);
        if (store != null) target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
        return target;
    }

    public synchronized void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target == null ? 0 : idOf(target);
    }

    /** True while no target is set, neither by object nor by id. */
    public synchronized boolean isNull() {
        return targetId == 0 && target == null;
    }

    public synchronized long getTargetId() {
        return targetId;
    }

    public synchronized boolean internalRequiresPutTarget() {
        return target != null && targetId == 0;
    }

    public synchronized void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.putAndKeep(target);
    }
}

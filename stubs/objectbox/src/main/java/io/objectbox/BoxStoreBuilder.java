// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.objectbox.exception.DbException;

public class BoxStoreBuilder {
    private final List<String> modelEntities;
    private final List<EntityInfo<?>> entityInfos = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        modelEntities = Arrays.asList(new String(model, StandardCharsets.UTF_8).split("\n"));
    }

    /** Objects are kept in memory, so the Android context (where the files would go) is not used. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) throw new NullPointerException("Context may not be null");
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfos.add(entityInfo);
    }

    public BoxStore build() {
        for (EntityInfo<?> info : entityInfos) {
            if (!modelEntities.contains(info.getDbName())) {
                throw new DbException("Entity " + info.getDbName() + " is not in the model");
            }
        }
        return new BoxStore(entityInfos);
    }
}

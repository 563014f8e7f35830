// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
// The in-memory store needs no ids, uids or flags; the model it builds is the list of entity names,
// which BoxStoreBuilder checks every registered EntityInfo against.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {
    private final List<String> entityNames = new ArrayList<>();

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return String.join("\n", entityNames).getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder();
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            entityNames.add(name);
            return ModelBuilder.this;
        }
    }

    public static class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }
    }
}

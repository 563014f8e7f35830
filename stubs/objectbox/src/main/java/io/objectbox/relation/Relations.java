// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.relation;

import java.lang.reflect.Field;

import io.objectbox.BoxStore;

/** Finds the store an entity was put into, through the __boxStore field that its cursor sets. */
final class Relations {
    private Relations() {
    }

    static BoxStore storeOf(Object entity) {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("__boxStore");
                field.setAccessible(true);
                return (BoxStore) field.get(entity);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}

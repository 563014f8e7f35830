// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.query;

import java.lang.reflect.Field;

import io.objectbox.Property;
import io.objectbox.converter.PropertyConverter;

/**
 * One condition of a query: the property's stored value compared with a number (booleans are 1
 * and 0). The stored value is the entity field of the property's name, through its converter if
 * it has one. Null never matches.
 */
final class Condition {
    enum Op { EQUAL, LESS }

    final Property<?> property;
    final Op op;
    long value;

    Condition(Property<?> property, Op op, long value) {
        this.property = property;
        this.op = op;
        this.value = value;
    }

    boolean matches(Object entity) {
        Object stored = storedValue(property, entity);
        if (stored == null) return false;
        long number = stored instanceof Boolean ? ((Boolean) stored ? 1 : 0) : ((Number) stored).longValue();
        return op == Op.EQUAL ? number == value : number < value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object storedValue(Property<?> property, Object entity) {
        try {
            Field field = field(entity.getClass(), property.name);
            Object value = field.get(entity);
            if (value != null && property.converterClass != null) {
                PropertyConverter converter = property.converterClass.getDeclaredConstructor().newInstance();
                value = converter.convertToDatabaseValue(value);
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't read " + property + " of " + entity.getClass().getName(), e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}

// Part of the ObjectBox stand-in (not an ObjectBox class): the rows of one entity, each a map from property id
// to its stored value (String, Long for whole numbers and booleans, Double, byte[]), kept in id order.
package io.objectbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.objectbox.converter.PropertyConverter;

final class Table<T> {
    final EntityInfo<T> info;
    final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastId;

    Table(EntityInfo<T> info) {
        this.info = info;
    }

    synchronized long write(long id, Map<Integer, Object> row) {
        // Id 0 asks for a new id one past the highest yet seen, and removing a row never lowers
        // that mark: after write(10, r) a write(0, r) gets 11.
        if (id == 0) id = ++lastId;
        else if (id > lastId) lastId = id;
        rows.put(id, row);
        return id;
    }

    synchronized List<Long> ids() {
        return new ArrayList<>(rows.keySet());
    }

    synchronized Map<Integer, Object> row(long id) {
        return rows.get(id);
    }

    synchronized boolean remove(long id) {
        return rows.remove(id) != null;
    }

    synchronized void clear() {
        rows.clear();
    }

    synchronized int size() {
        return rows.size();
    }

    /** Builds the entity of a stored row: a new object, each property's field set from its stored value. */
    T read(long id) {
        Map<Integer, Object> row = row(id);
        if (row == null) return null;
        try {
            Constructor<T> constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Field field = field(object.getClass(), property.name);
                if (field == null) continue;
                Object value = property.isId ? Long.valueOf(id) : row.get(property.id);
                if (property.converterClass != null) {
                    @SuppressWarnings("unchecked")
                    PropertyConverter<Object, Object> converter =
                            (PropertyConverter<Object, Object>) property.converterClass.getDeclaredConstructor().newInstance();
                    field.set(object, converter.convertToEntityProperty(value));
                } else if (value != null || !field.getType().isPrimitive()) {
                    field.set(object, cast(value, field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityName() + " " + id, e);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    static Object cast(Object value, Class<?> type) {
        if (value == null) return null;
        // Booleans are stored as Long, so any nonzero number reads as true, e.g. 2L gives true.
        if (type == boolean.class || type == Boolean.class) return ((Number) value).longValue() != 0;
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == short.class || type == Short.class) return ((Number) value).shortValue();
        if (type == byte.class || type == Byte.class) return ((Number) value).byteValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == char.class || type == Character.class) return (char) ((Number) value).intValue();
        return value;
    }

    /** The stored value of a property in a row; the id property reads the row's id. */
    static Object value(Property<?> property, long id, Map<Integer, Object> row) {
        return property.isId ? Long.valueOf(id) : row.get(property.id);
    }

    static Map<Integer, Object> copy(Map<Integer, Object> row) {
        return new HashMap<>(row);
    }
}

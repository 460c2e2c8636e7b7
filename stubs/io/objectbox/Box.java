// Stand-in for ObjectBox's io.objectbox.Box; used on Arm, where no native library is served.
// Puts go through the entity's generated cursor; gets build the objects from the stored rows.
package io.objectbox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.query.QueryBuilder;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    private Table<T> table() {
        store.checkOpen();
        return store.table(entityInfo);
    }

    public long getId(T entity) {
        return entityInfo.getIdGetter().getId(entity);
    }

    public T get(long id) {
        return table().read(id);
    }

    public List<T> get(Iterable<Long> ids) {
        List<T> list = new ArrayList<>();
        for (Long id : ids) {
            T entity = get(id);
            if (entity != null) list.add(entity);
        }
        return list;
    }

    public List<T> get(long[] ids) {
        List<T> list = new ArrayList<>();
        for (long id : ids) {
            T entity = get(id);
            if (entity != null) list.add(entity);
        }
        return list;
    }

    public Map<Long, T> getMap(Iterable<Long> ids) {
        Map<Long, T> map = new LinkedHashMap<>();
        for (Long id : ids) map.put(id, get(id));
        return map;
    }

    public long count() {
        return table().size();
    }

    public long count(long maxCount) {
        long count = count();
        return maxCount > 0 && count > maxCount ? maxCount : count;
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public List<T> getAll() {
        return get(table().ids());
    }

    public boolean contains(long id) {
        return table().row(id) != null;
    }

    public long put(T entity) {
        return store.write(entityInfo, entity);
    }

    @SafeVarargs
    public final void put(T... entities) {
        for (T entity : entities) put(entity);
    }

    /**
     * Each object is written by its own put call, so a failure partway leaves the earlier ones
     * stored, whereas ObjectBox puts a collection in a single transaction.
     */
    public void put(Collection<T> entities) {
        for (T entity : entities) put(entity);
    }

    public boolean remove(long id) {
        return table().remove(id);
    }

    public void remove(long... ids) {
        for (long id : ids) remove(id);
    }

    /**
     * Removes one id at a time, with no shared transaction, unlike ObjectBox, which removes the
     * given ids in a single transaction.
     */
    public void removeByIds(Collection<Long> ids) {
        for (Long id : ids) remove(id);
    }

    public boolean remove(T entity) {
        return remove(getId(entity));
    }

    @SafeVarargs
    public final void remove(T... entities) {
        for (T entity : entities) remove(entity);
    }

    public void remove(Collection<T> entities) {
        for (T entity : entities) remove(entity);
    }

    public void removeAll() {
        table().clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public BoxStore getStore() {
        return store;
    }

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public Class<T> getEntityClass() {
        return entityInfo.getEntityClass();
    }

    /** For the query stand-in: the ids of the stored rows, in id order. */
    public List<Long> internalIds() {
        return table().ids();
    }

    /** For the query stand-in: a stored row (property id to value), or null. */
    public Map<Integer, Object> internalRow(long id) {
        return table().row(id);
    }

    /** For the query stand-in: the value of a property in a stored row. */
    public Object internalValue(Property<?> property, long id, Map<Integer, Object> row) {
        return Table.value(property, id, row);
    }
}

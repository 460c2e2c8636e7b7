// Stand-in for ObjectBox's io.objectbox.query.Query; used on Arm, where no native library is served.
// Each find runs the conditions over the stored rows at the time of the call.
package io.objectbox.query;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import io.objectbox.Box;
import io.objectbox.Property;

public class Query<T> implements Closeable {
    final Box<T> box;
    private final List<QueryBuilder.Condition> conditions;
    private final List<Property<T>> orderProperties;
    private final List<Integer> orderFlags;
    private final Comparator<T> comparator;

    Query(Box<T> box, List<QueryBuilder.Condition> conditions, List<Property<T>> orderProperties,
          List<Integer> orderFlags, Comparator<T> comparator) {
        this.box = box;
        this.conditions = conditions;
        this.orderProperties = orderProperties;
        this.orderFlags = orderFlags;
        this.comparator = comparator;
    }

    /** The ids of the matching rows, in the query's order (by id when it has none). */
    long[] ids() {
        List<Long> ids = new ArrayList<>();
        for (Long id : box.internalIds()) {
            Map<Integer, Object> row = box.internalRow(id);
            boolean match = row != null;
            for (QueryBuilder.Condition condition : conditions) {
                if (!match) break;
                match = condition.test(id, row);
            }
            if (match) ids.add(id);
        }
        if (!orderProperties.isEmpty()) ids.sort(this::compareRows);
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++) result[i] = ids.get(i);
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private int compareRows(Long a, Long b) {
        Map<Integer, Object> rowA = box.internalRow(a);
        Map<Integer, Object> rowB = box.internalRow(b);
        for (int i = 0; i < orderProperties.size(); i++) {
            Property<T> property = orderProperties.get(i);
            int flags = orderFlags.get(i);
            Object va = box.internalValue(property, a, rowA);
            Object vb = box.internalValue(property, b, rowB);
            if ((flags & QueryBuilder.NULLS_ZERO) != 0) {
                if (va == null) va = 0L;
                if (vb == null) vb = 0L;
            }
            int c;
            if (va == null || vb == null) {
                c = va == vb ? 0 : va == null ? -1 : 1;
                if ((flags & QueryBuilder.NULLS_LAST) != 0) c = -c;
            } else if (va instanceof String && (flags & QueryBuilder.CASE_SENSITIVE) == 0) {
                c = ((String) va).compareToIgnoreCase((String) vb);
            } else if (va instanceof Number && vb instanceof Number) {
                c = Double.compare(((Number) va).doubleValue(), ((Number) vb).doubleValue());
            } else {
                c = ((Comparable) va).compareTo(vb);
            }
            if ((flags & QueryBuilder.DESCENDING) != 0) c = -c;
            if (c != 0) return c;
        }
        return Long.compare(a, b);
    }

    /**
     * Does nothing here, so a closed query keeps finding. In ObjectBox, close releases the native
     * query, and later calls on it throw IllegalStateException.
     */
    @Override
    public synchronized void close() {
    }

    public T findFirst() {
        List<T> list = find();
        return list.isEmpty() ? null : list.get(0);
    }

    public T findUnique() {
        List<T> list = find();
        if (list.size() > 1) throw new io.objectbox.exception.NonUniqueResultException("Query does not have a unique result (result count: " + list.size() + ")");
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> find() {
        List<T> list = box.get(ids());
        if (comparator != null) list.sort(comparator);
        return list;
    }

    /**
     * With a sort comparator set, all matches are sorted first and then sliced. ObjectBox throws
     * instead when find with offset and limit is called on a query that has a comparator.
     */
    public List<T> find(long offset, long limit) {
        List<T> all = find();
        int from = (int) Math.min(offset, all.size());
        int to = limit <= 0 ? all.size() : (int) Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    public long[] findIds() {
        return ids();
    }

    public long[] findIds(long offset, long limit) {
        long[] ids = ids();
        int from = (int) Math.min(offset, ids.length);
        int to = limit <= 0 ? ids.length : (int) Math.min(ids.length, from + limit);
        return java.util.Arrays.copyOfRange(ids, from, to);
    }

    /**
     * A query with a sort comparator gives a sorted list here, while ObjectBox throws for findLazy
     * and findLazyCached when a comparator is set.
     */
    public LazyList<T> findLazy() {
        return new LazyList<>(find());
    }

    public LazyList<T> findLazyCached() {
        return new LazyList<>(find());
    }

    public PropertyQuery property(Property<T> property) {
        return new PropertyQuery(this, property);
    }

    public long count() {
        return ids().length;
    }

    public long remove() {
        long[] ids = ids();
        for (long id : ids) box.remove(id);
        return ids.length;
    }
}

// Stand-in for ObjectBox's io.objectbox.query.QueryBuilder; used on Arm, where no native library is served.
// Conditions are kept as tests on stored rows, joined with AND; or() and and() join the last condition
// (itself maybe a joined one) with the next, left to right.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import io.objectbox.Box;
import io.objectbox.Property;

public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;
    public static final int NULLS_LAST = 8;
    public static final int NULLS_ZERO = 16;
    /**
     * Query's ordering never reads this flag and compares integers as signed, unlike ObjectBox,
     * where the flag orders integers as unsigned.
     */
    public static final int UNSIGNED = 512;

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    /** A test of one stored row: its id and its values by property id. */
    interface Condition {
        boolean test(long id, Map<Integer, Object> row);
    }

    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<Property<T>> orderProperties = new ArrayList<>();
    private final List<Integer> orderFlags = new ArrayList<>();
    private Comparator<T> comparator;
    private boolean orNext;
    private boolean andNext;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /**
     * The builder stays usable after build here, since the lists are copied into each query.
     * ObjectBox closes the builder in build, so a second build or a further condition throws
     * IllegalStateException.
     */
    public Query<T> build() {
        if (orNext || andNext) throw new IllegalStateException("Incomplete logic condition. Use or()/and() between two conditions only.");
        return new Query<>(box, new ArrayList<>(conditions), new ArrayList<>(orderProperties), new ArrayList<>(orderFlags), comparator);
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    public QueryBuilder<T> order(Property<T> property, int flags) {
        orderProperties.add(property);
        orderFlags.add(flags);
        return this;
    }

    public QueryBuilder<T> sort(Comparator<T> comparator) {
        this.comparator = comparator;
        return this;
    }

    public QueryBuilder<T> or() {
        if (conditions.isEmpty()) throw new IllegalStateException("No previous condition. Use or() between two conditions only.");
        orNext = true;
        return this;
    }

    public QueryBuilder<T> and() {
        if (conditions.isEmpty()) throw new IllegalStateException("No previous condition. Use and() between two conditions only.");
        andNext = true;
        return this;
    }

    private QueryBuilder<T> add(Condition condition) {
        if (orNext || andNext) {
            Condition previous = conditions.remove(conditions.size() - 1);
            boolean or = orNext;
            conditions.add((id, row) -> or ? previous.test(id, row) || condition.test(id, row) : previous.test(id, row) && condition.test(id, row));
            orNext = false;
            andNext = false;
        } else {
            conditions.add(condition);
        }
        return this;
    }

    private Object value(Property<T> property, long id, Map<Integer, Object> row) {
        return box.internalValue(property, id, row);
    }

    private QueryBuilder<T> number(Property<T> property, java.util.function.LongPredicate test) {
        return add((id, row) -> {
            Object value = value(property, id, row);
            return value instanceof Number && test.test(((Number) value).longValue());
        });
    }

    private QueryBuilder<T> decimal(Property<T> property, java.util.function.DoublePredicate test) {
        return add((id, row) -> {
            Object value = value(property, id, row);
            return value instanceof Number && test.test(((Number) value).doubleValue());
        });
    }

    private QueryBuilder<T> string(Property<T> property, java.util.function.Predicate<String> test) {
        return add((id, row) -> {
            Object value = value(property, id, row);
            return value instanceof String && test.test((String) value);
        });
    }

    private static boolean same(String a, String b, StringOrder order) {
        return order == StringOrder.CASE_SENSITIVE ? a.equals(b) : a.equalsIgnoreCase(b);
    }

    private static String fold(String s, StringOrder order) {
        return order == StringOrder.CASE_SENSITIVE ? s : s.toLowerCase();
    }

    public QueryBuilder<T> isNull(Property<T> property) {
        return add((id, row) -> value(property, id, row) == null);
    }

    public QueryBuilder<T> notNull(Property<T> property) {
        return add((id, row) -> value(property, id, row) != null);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return number(property, v -> v == value);
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return number(property, v -> v != value);
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return number(property, v -> v < value);
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return number(property, v -> v > value);
    }

    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        return number(property, v -> v >= value1 && v <= value2);
    }

    public QueryBuilder<T> in(Property<T> property, long[] values) {
        return number(property, v -> Arrays.stream(values).anyMatch(x -> x == v));
    }

    public QueryBuilder<T> in(Property<T> property, int[] values) {
        return number(property, v -> Arrays.stream(values).anyMatch(x -> x == v));
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> notEqual(Property<T> property, boolean value) {
        return notEqual(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> equal(Property<T> property, Date value) {
        return equal(property, value.getTime());
    }

    public QueryBuilder<T> notEqual(Property<T> property, Date value) {
        return notEqual(property, value.getTime());
    }

    public QueryBuilder<T> less(Property<T> property, Date value) {
        return less(property, value.getTime());
    }

    public QueryBuilder<T> greater(Property<T> property, Date value) {
        return greater(property, value.getTime());
    }

    public QueryBuilder<T> between(Property<T> property, Date value1, Date value2) {
        return between(property, value1.getTime(), value2.getTime());
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return equal(property, value, StringOrder.CASE_INSENSITIVE);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return string(property, v -> same(v, value, order));
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value) {
        return notEqual(property, value, StringOrder.CASE_INSENSITIVE);
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return string(property, v -> !same(v, value, order));
    }

    public QueryBuilder<T> contains(Property<T> property, String value) {
        return contains(property, value, StringOrder.CASE_INSENSITIVE);
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return string(property, v -> fold(v, order).contains(fold(value, order)));
    }

    public QueryBuilder<T> startsWith(Property<T> property, String value) {
        return startsWith(property, value, StringOrder.CASE_INSENSITIVE);
    }

    public QueryBuilder<T> startsWith(Property<T> property, String value, StringOrder order) {
        return string(property, v -> fold(v, order).startsWith(fold(value, order)));
    }

    public QueryBuilder<T> endsWith(Property<T> property, String value) {
        return endsWith(property, value, StringOrder.CASE_INSENSITIVE);
    }

    public QueryBuilder<T> endsWith(Property<T> property, String value, StringOrder order) {
        return string(property, v -> fold(v, order).endsWith(fold(value, order)));
    }

    public QueryBuilder<T> less(Property<T> property, String value) {
        return less(property, value, StringOrder.CASE_INSENSITIVE);
    }

    public QueryBuilder<T> less(Property<T> property, String value, StringOrder order) {
        return string(property, v -> fold(v, order).compareTo(fold(value, order)) < 0);
    }

    public QueryBuilder<T> greater(Property<T> property, String value) {
        return greater(property, value, StringOrder.CASE_INSENSITIVE);
    }

    public QueryBuilder<T> greater(Property<T> property, String value, StringOrder order) {
        return string(property, v -> fold(v, order).compareTo(fold(value, order)) > 0);
    }

    public QueryBuilder<T> in(Property<T> property, String[] values) {
        return in(property, values, StringOrder.CASE_INSENSITIVE);
    }

    public QueryBuilder<T> in(Property<T> property, String[] values, StringOrder order) {
        return string(property, v -> Arrays.stream(values).anyMatch(x -> same(v, x, order)));
    }

    public QueryBuilder<T> equal(Property<T> property, double value, double tolerance) {
        return decimal(property, v -> Math.abs(v - value) <= tolerance);
    }

    public QueryBuilder<T> less(Property<T> property, double value) {
        return decimal(property, v -> v < value);
    }

    public QueryBuilder<T> greater(Property<T> property, double value) {
        return decimal(property, v -> v > value);
    }

    public QueryBuilder<T> between(Property<T> property, double value1, double value2) {
        return decimal(property, v -> v >= value1 && v <= value2);
    }

    public QueryBuilder<T> equal(Property<T> property, byte[] value) {
        return add((id, row) -> {
            Object v = value(property, id, row);
            return v instanceof byte[] && Arrays.equals((byte[]) v, value);
        });
    }
}

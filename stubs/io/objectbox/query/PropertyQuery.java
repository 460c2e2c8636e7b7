// Stand-in for ObjectBox's io.objectbox.query.PropertyQuery; used on Arm, where no native library is served.
// Reads one property of the objects a query matches; objects where it is null are left out, as in ObjectBox.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import io.objectbox.Property;

public class PropertyQuery {
    final Query<?> query;
    final Property<?> property;
    private boolean distinct;
    private Object nullValue;

    PropertyQuery(Query<?> query, Property<?> property) {
        this.query = query;
        this.property = property;
    }

    public PropertyQuery reset() {
        distinct = false;
        nullValue = null;
        return this;
    }

    /**
     * Duplicates are dropped by equals, so strings that differ only in case stay apart here,
     * unlike ObjectBox, where distinct() on a string property ignores case by default.
     */
    public PropertyQuery distinct() {
        distinct = true;
        return this;
    }

    public PropertyQuery nullValue(Object nullValue) {
        this.nullValue = nullValue;
        return this;
    }

    private List<Object> values() {
        List<Object> values = new ArrayList<>();
        for (long id : query.ids()) {
            Map<Integer, Object> row = query.box.internalRow(id);
            Object value = query.box.internalValue(property, id, row);
            if (value == null) value = nullValue;
            if (value != null) values.add(value);
        }
        return distinct ? new ArrayList<>(new LinkedHashSet<>(values)) : values;
    }

    public String[] findStrings() {
        List<Object> values = values();
        String[] result = new String[values.size()];
        for (int i = 0; i < result.length; i++) result[i] = String.valueOf(values.get(i));
        return result;
    }

    public long[] findLongs() {
        return values().stream().mapToLong(v -> ((Number) v).longValue()).toArray();
    }

    public int[] findInts() {
        return values().stream().mapToInt(v -> ((Number) v).intValue()).toArray();
    }

    public double[] findDoubles() {
        return values().stream().mapToDouble(v -> ((Number) v).doubleValue()).toArray();
    }

    public float[] findFloats() {
        double[] doubles = findDoubles();
        float[] result = new float[doubles.length];
        for (int i = 0; i < doubles.length; i++) result[i] = (float) doubles[i];
        return result;
    }

    public String findString() {
        List<Object> values = values();
        return values.isEmpty() ? null : String.valueOf(values.get(0));
    }

    public Long findLong() {
        List<Object> values = values();
        return values.isEmpty() ? null : ((Number) values.get(0)).longValue();
    }

    public Integer findInt() {
        List<Object> values = values();
        return values.isEmpty() ? null : ((Number) values.get(0)).intValue();
    }

    public Boolean findBoolean() {
        List<Object> values = values();
        return values.isEmpty() ? null : ((Number) values.get(0)).longValue() != 0;
    }

    public Double findDouble() {
        List<Object> values = values();
        return values.isEmpty() ? null : ((Number) values.get(0)).doubleValue();
    }

    /**
     * A sum past the long range wraps around here without notice, unlike ObjectBox, whose sum()
     * throws an exception on overflow.
     */
    public long sum() {
        long sum = 0;
        for (long v : findLongs()) sum += v;
        return sum;
    }

    public double sumDouble() {
        double sum = 0;
        for (double v : findDoubles()) sum += v;
        return sum;
    }

    public long max() {
        long max = Long.MIN_VALUE;
        for (long v : findLongs()) max = Math.max(max, v);
        return max;
    }

    public double maxDouble() {
        double max = Double.NaN;
        for (double v : findDoubles()) max = Double.isNaN(max) ? v : Math.max(max, v);
        return max;
    }

    public long min() {
        long min = Long.MAX_VALUE;
        for (long v : findLongs()) min = Math.min(min, v);
        return min;
    }

    public double minDouble() {
        double min = Double.NaN;
        for (double v : findDoubles()) min = Double.isNaN(min) ? v : Math.min(min, v);
        return min;
    }

    public double avg() {
        double[] values = findDoubles();
        if (values.length == 0) return Double.NaN;
        double sum = 0;
        for (double v : values) sum += v;
        return sum / values.length;
    }

    public long avgLong() {
        return Math.round(avg());
    }

    public long count() {
        return values().size();
    }
}

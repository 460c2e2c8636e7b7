// Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting), which is not served: the data sets one chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T> {
    protected final List<T> dataSets;

    @SafeVarargs
    protected ChartData(T... sets) { dataSets = new ArrayList<>(Arrays.asList(sets)); }

    public List<T> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }

    public DataSet<?> set(int i) { return (DataSet<?>) dataSets.get(i); }

    /**
     * Recomputes over the entries on every call, whereas MPAndroidChart returns bounds cached when
     * the data last changed.
     */
    public float getXMin() { float m = Float.MAX_VALUE; for (T s : dataSets) if (((DataSet<?>) s).getEntryCount() > 0) m = Math.min(m, ((DataSet<?>) s).getXMin()); return m; }
    public float getXMax() { float m = -Float.MAX_VALUE; for (T s : dataSets) if (((DataSet<?>) s).getEntryCount() > 0) m = Math.max(m, ((DataSet<?>) s).getXMax()); return m; }
    public float getYMin() { float m = Float.MAX_VALUE; for (T s : dataSets) if (((DataSet<?>) s).getEntryCount() > 0) m = Math.min(m, ((DataSet<?>) s).getYMin()); return m; }
    public float getYMax() { float m = -Float.MAX_VALUE; for (T s : dataSets) if (((DataSet<?>) s).getEntryCount() > 0) m = Math.max(m, ((DataSet<?>) s).getYMax()); return m; }
    public int getEntryCount() { int n = 0; for (T s : dataSets) n += ((DataSet<?>) s).getEntryCount(); return n; }
}

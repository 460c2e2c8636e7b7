// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting), which is not served: a series of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int highLightColor = 0xFF000000;

    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }

    public void setHighLightColor(int color) { highLightColor = color; }
    public int getHighLightColor() { return highLightColor; }
}

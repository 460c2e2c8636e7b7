// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting), which is not served: one bar (x, y).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) { super(x, y); }
}

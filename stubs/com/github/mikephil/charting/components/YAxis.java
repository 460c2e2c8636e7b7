// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), which is not served: a vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float spaceTop = 10f;

    public float getSpaceTop() { return spaceTop; }
    /** Space above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) { spaceTop = percent; }
}

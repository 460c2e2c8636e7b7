// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting), which is not served: the type of a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}

package app.box.casestats;

import android.view.View;

/**
 * The item view a ChartBinder writes into (lineChart, time, count, best, worst).
 */
public final class ModelObserver {
    public final View view;

    public ModelObserver(View view) {
        this.view = view;
    }
}

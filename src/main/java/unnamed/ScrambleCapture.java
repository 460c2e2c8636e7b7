package unnamed;

import android.view.View;

import app.solve.input.BaseTimerFragment;

/**
 * What a ScrambleTextUpdater works on: the timer fragment and the root view its bindings were
 * made on.
 */
public final class ScrambleCapture {
    public final BaseTimerFragment fragment;
    public final View view;

    public ScrambleCapture(BaseTimerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}

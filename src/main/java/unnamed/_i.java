package unnamed;

import android.view.View;

import app.solve.input.BaseTimerFragment;

/**
 * What a ViewerAction works on: the timer fragment (this$0) and the root view its widget
 * bindings were made on (val$e).
 */
public final class _i {
    public final BaseTimerFragment this$0;
    public final View val$e;

    public _i(BaseTimerFragment fragment, View view) {
        this.this$0 = fragment;
        this.val$e = view;
    }
}

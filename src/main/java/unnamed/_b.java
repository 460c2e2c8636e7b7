package unnamed;

import com.milerix.app.ui.algorithm.create.SetSQ1ColorActivity;

/**
 * The Square-1 colour screen a DegreeValueSetter works on.
 */
public final class _b {
    public final SetSQ1ColorActivity this$0;

    public _b(SetSQ1ColorActivity activity) {
        this.this$0 = activity;
    }
}

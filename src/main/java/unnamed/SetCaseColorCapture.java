package unnamed;

import com.milerix.app.ui.algorithm.create.SetCaseColorActivity;

/**
 * The colour screen a SerializationBinder works on.
 */
public final class SetCaseColorCapture {
    public final SetCaseColorActivity outer;

    public SetCaseColorCapture(SetCaseColorActivity outer) {
        this.outer = outer;
    }
}

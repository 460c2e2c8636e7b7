/*
 * Reads one integer state value from a BaseTimerModel. The kind picks the value once, at
 * construction. The shared ONE, TWO and ZERO instances cover every kind that invoke handles.
 */
package unnamed;

import app.solve.input.BaseTimerModel;

/**
 * Kind 0 returns animStatus, 1 returns timer.status and 2 returns puzzle. Any other kind throws
 * NullPointerException when called.
 */
public final class IntSelector extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function1<BaseTimerModel, Integer> {
    public static final IntSelector ONE = new IntSelector(1);
    public static final IntSelector TWO = new IntSelector(2);
    public static final IntSelector ZERO = new IntSelector(0);
    public final int kind;

    @Override
    public final Integer invoke(BaseTimerModel obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                BaseTimerModel baseTimerModel = (BaseTimerModel) obj;
                // A null model is rejected here, before getTimer() is called.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseTimerModel, "$receiver");
                // Kinds 0 and 2 read fields of the model directly. This kind instead reads the
                // status of the object returned by getTimer().
                return baseTimerModel.getTimer().getStatus();
            } else if (i == 2) {
                BaseTimerModel baseTimerModel2 = (BaseTimerModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseTimerModel2, "$receiver");
                return baseTimerModel2.puzzle;
            } else {
                throw null;
            }
        } else {
            BaseTimerModel baseTimerModel3 = (BaseTimerModel) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseTimerModel3, "$receiver");
            return baseTimerModel3.animStatus;
        }
    }

    public IntSelector(int i) {
        super(1);
        this.kind = i;
    }
}

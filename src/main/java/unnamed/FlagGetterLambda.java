/*
 * Reads one boolean display flag from a BaseTimerModel. Four shared instances cover the four
 * flags: id 0 showStatistics, id 1 showOperation, id 2 showScrambleLayout and id 3
 * showScrambleImage. The second set of names are aliases that point to the same four objects, so
 * each pair is one instance and is equal by reference.
 */
package unnamed;

import app.solve.input.BaseTimerModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlagGetterLambda extends Lambda<Boolean> implements Function1<BaseTimerModel, Boolean> {
    public static final FlagGetterLambda SHOW_STATISTICS = new FlagGetterLambda(0);

    public static final FlagGetterLambda SHOW_OPERATION;

    public static final FlagGetterLambda SHOW_SCRAMBLE_LAYOUT;

    public static final FlagGetterLambda SHOW_SCRAMBLE_IMAGE;

    /** The flags under the names the timer screen binds them by, in the same order of ids. */
    public static final FlagGetterLambda timerFlag, operatingFlag, scrambleFlag, infoFlag;

    static {
        SHOW_OPERATION = new FlagGetterLambda(1);
        SHOW_SCRAMBLE_LAYOUT = new FlagGetterLambda(2);
        SHOW_SCRAMBLE_IMAGE = new FlagGetterLambda(3);
        // Each alias is copied after its source is assigned. Placing these lines before the three
        // assignments above would leave those aliases null.
        timerFlag = SHOW_STATISTICS;
        operatingFlag = SHOW_OPERATION;
        scrambleFlag = SHOW_SCRAMBLE_LAYOUT;
        infoFlag = SHOW_SCRAMBLE_IMAGE;
    }

    public final int id;

    @Override
    public final Boolean invoke(BaseTimerModel model) {
        switch (this.id) {
            default:
                // Reached only through the public constructor with an id outside 0 to 3.
                throw null;
            case 3:
                Intrinsics.checkParameterIsNotNull(model, "$receiver");
                return Boolean.valueOf(model.showScrambleImage);
            case 2:
                Intrinsics.checkParameterIsNotNull(model, "$receiver");
                return Boolean.valueOf(model.showScrambleLayout);
            case 1:
                Intrinsics.checkParameterIsNotNull(model, "$receiver");
                return Boolean.valueOf(model.showOperation);
            case 0:
                break;
        }
        Intrinsics.checkParameterIsNotNull(model, "$receiver");
        // A null model fails the check above before any field is read.
        return Boolean.valueOf(model.showStatistics);
    }

    public FlagGetterLambda(int id) {
        super(1);
        this.id = id;
    }
}

/*
 * Derives yes/no flags from a WcaVerificationModel. Modes 0 and 2 report whether code or wcaId is
 * empty, and mode 1 returns the finish flag. Each branch rejects a null model first.
 */
package unnamed;

import app.premium.WcaVerificationModel;

public final class EmptyTextPredicate extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<WcaVerificationModel, Boolean> {
    public static final EmptyTextPredicate PRIMARY = new EmptyTextPredicate(0);
    public static final EmptyTextPredicate SECONDARY = new EmptyTextPredicate(1);
    public static final EmptyTextPredicate TERTIARY = new EmptyTextPredicate(2);
    /**
     * Chooses which flag invoke returns; any value other than 0, 1 or 2 throws a
     * NullPointerException.
     */
    public final int mode;

    public EmptyTextPredicate(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Boolean invoke(WcaVerificationModel obj) {
        switch (mode) {
            case 0:
                WcaVerificationModel receiver$0 = (WcaVerificationModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
                // Returns true only for a zero-length code: "" gives true, and "1" or a single
                // space gives false.
                return Boolean.valueOf(receiver$0.code.length() == 0);
            case 1:
                WcaVerificationModel receiver$02 = (WcaVerificationModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$02, "$receiver");
                // Mode 1 does not test for emptiness; it returns finish as it is.
                return Boolean.valueOf(receiver$02.finish);
            case 2:
                WcaVerificationModel receiver$03 = (WcaVerificationModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$03, "$receiver");
                // Uses the same emptiness test as mode 0, applied to wcaId.
                return Boolean.valueOf(receiver$03.wcaId.length() == 0);
            default:
                throw null;
        }
    }
}

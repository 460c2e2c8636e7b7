/*
 * Maps a selected integer to a ViewAction. Kind 0 wraps the integer unchanged in SetCategory. Kind
 * 1 uses it as an index into a fixed list of durations and wraps the chosen value in SetDuration.
 * ONE and ZERO are shared instances.
 */
package unnamed;

import app.event.SetCategory;
import app.event.SetDuration;
import app.store2.ViewAction;

public final class DurationMapper extends kotlin.jvm.internal.Lambda<ViewAction> implements kotlin.jvm.functions.Function1<Integer, ViewAction> {
    public static final DurationMapper ONE = new DurationMapper(1);
    public static final DurationMapper ZERO = new DurationMapper(0);
    public final int kind;

    @Override
    public final ViewAction invoke(Integer obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Integer num = (Integer) obj;
                // Indexes 0, 1 and 2 give 3600, 7200 and 14400, so index 1 yields
                // SetDuration(7200). An index outside 0..2 makes get throw.
                Object obj2 = kotlin.collections.CollectionsKt.listOf(new Integer[]{3600, 7200, 14400}).get(num.intValue());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num, "this");
                return new SetDuration(((Number) obj2).intValue());
            }
            throw null;
        }
        Integer num2 = (Integer) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num2, "this");
        return new SetCategory(num2.intValue());
    }

    public DurationMapper(int i) {
        super(1);
        this.kind = i;
    }
}

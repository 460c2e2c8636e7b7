/*
 * Shows an integer count as decimal text. The TextView is looked up by id on the Activity at every
 * call, so that Activity's current layout must contain the view.
 */
package unnamed;

import android.widget.TextView;

import com.milerix.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a count into one TextView of the Activity in holder: 0 is solveCount, 1 is
 * sessionCount and 2 is tagCount.
 */
public final class CountTextBinder extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final int index;
    /**
     * Cast to android.app.Activity in every branch.
     */
    public final Object holder;

    public CountTextBinder(int index, Object holder) {
        super(1);
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(Integer p1) {
        TextView tagCount;
        int count;
        switch (this.index) {
            case 0:
                // Unboxing a null Integer throws here. Otherwise String.valueOf turns 12 into "12"
                // and -3 into "-3".
                count = ((Number) p1).intValue();
                TextView solveCount = (TextView) ((android.app.Activity) this.holder).findViewById(R.id.solveCount);
                // Throws if the layout has no view with this id, so the text is never set on a
                // missing view.
                Intrinsics.checkNotNullExpressionValue(solveCount, "solveCount");
                solveCount.setText(String.valueOf(count));
                return Unit.INSTANCE;
            case 1:
                count = ((Number) p1).intValue();
                TextView sessionCount = (TextView) ((android.app.Activity) this.holder).findViewById(R.id.sessionCount);
                Intrinsics.checkNotNullExpressionValue(sessionCount, "sessionCount");
                sessionCount.setText(String.valueOf(count));
                return Unit.INSTANCE;
            case 2:
                count = ((Number) p1).intValue();
                tagCount = (TextView) ((android.app.Activity) this.holder).findViewById(R.id.tagCount);
                Intrinsics.checkNotNullExpressionValue(tagCount, "tagCount");
                tagCount.setText(String.valueOf(count));
                return Unit.INSTANCE;
            default:
                // Any index other than 0, 1 or 2 throws NullPointerException, because null is
                // thrown.
                throw null;
        }
    }
}

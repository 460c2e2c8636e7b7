/*
 * Writes a SpannedString into the pros, cons or verdict TextView inside the itemView of the
 * ReviewBinder in holder, picked by index 0, 1 or 2. Because setText gets the SpannedString
 * itself, its spans and styling stay on the text.
 */
package unnamed;

import android.text.SpannedString;
import android.widget.TextView;

import com.milerix.app.R;

import app.review.post.detail.ReviewBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VerdictTextBinder extends Lambda<Unit> implements Function1<SpannedString, Unit> {
    public final int index;
    /**
     * Cast to ReviewBinder in every branch.
     */
    public final Object holder;

    public VerdictTextBinder(int index, Object holder) {
        super(1);
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(SpannedString p1) {
        TextView view;
        SpannedString text;
        switch (this.index) {
            case 0:
                text = (SpannedString) p1;
                // A null text throws here, before any view is looked up.
                Intrinsics.checkNotNullParameter(text, "$receiver");
                view = (TextView) ((ReviewBinder) this.holder).itemView.findViewById(R.id.pros);
                // Throws if the row layout has no pros view.
                Intrinsics.checkNotNullExpressionValue(view, "pros");
                view.setText(text);
                return Unit.INSTANCE;
            case 1:
                text = (SpannedString) p1;
                Intrinsics.checkNotNullParameter(text, "$receiver");
                view = (TextView) ((ReviewBinder) this.holder).itemView.findViewById(R.id.cons);
                // Throws if the row layout has no cons view.
                Intrinsics.checkNotNullExpressionValue(view, "cons");
                view.setText(text);
                return Unit.INSTANCE;
            case 2:
                text = (SpannedString) p1;
                Intrinsics.checkNotNullParameter(text, "$receiver");
                view = (TextView) ((ReviewBinder) this.holder).itemView.findViewById(R.id.verdict);
                // Throws if the row layout has no verdict view.
                Intrinsics.checkNotNullExpressionValue(view, "verdict");
                view.setText(text);
                return Unit.INSTANCE;
            default:
                // Any index other than 0, 1 or 2 throws NullPointerException.
                throw null;
        }
    }
}

/*
 * Sets styled text into one of three text views of a ReviewDetailBinder's view: id 0 fills
 * R.id.pros, id 1 fills R.id.cons and id 2 fills R.id.verdict. The SpannedString is passed as a
 * CharSequence, so its spans reach the TextView. Any other id throws a NullPointerException.
 */
package unnamed;

import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import com.milerix.app.R;
import app.review.post.detail.ReviewDetailBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProsConsBinder extends Lambda<Unit> implements Function1<SpannedString, Unit> {
    public final int id;
    public final Object target;

    @Override
    public final Unit invoke(SpannedString text) {
        switch (this.id) {
            default:
                throw null;
            case 2:
                Intrinsics.checkParameterIsNotNull(text, "$receiver");
                // getView is called on every invoke, so text lands in whatever view the binder
                // returns at that moment.
                View view3 = ((ReviewDetailBinder) this.target).getView();
                TextView textView3 = (TextView) view3.findViewById(R.id.verdict);
                // If that view has no child with this id, the check throws before setText.
                Intrinsics.checkExpressionValueIsNotNull(textView3, "verdict");
                textView3.setText((CharSequence) text);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkParameterIsNotNull(text, "$receiver");
                View view2 = ((ReviewDetailBinder) this.target).getView();
                TextView textView2 = (TextView) view2.findViewById(R.id.cons);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "cons");
                textView2.setText((CharSequence) text);
                return Unit.INSTANCE;
            case 0:
                break;
        }
        Intrinsics.checkParameterIsNotNull(text, "$receiver");
        // Same lookup as the other branches, but aimed at the pros view.
        View view = ((ReviewDetailBinder) this.target).getView();
        TextView textView1 = (TextView) view.findViewById(R.id.pros);
        Intrinsics.checkExpressionValueIsNotNull(textView1, "pros");
        textView1.setText((CharSequence) text);
        return Unit.INSTANCE;
    }

    /**
     * target must be a ReviewDetailBinder, and it is cast on each invoke.
     */
    public ProsConsBinder(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }
}

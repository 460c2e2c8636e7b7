/*
 * Puts a string into a PostTipStateBinder's view: id 0 sets the R.id.title text view and id 1 sets
 * the R.id.value view. Any other id throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.milerix.app.R;
import app.room.posttip.PostTipStateBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetTextLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final int id;
    public final Object target;

    @Override
    public final Unit invoke(String text) {
        switch (this.id) {
            default:
                throw null;
            case 1:
                Intrinsics.checkParameterIsNotNull(text, "$receiver");
                // The value view is fetched as a plain View and is cast to TextView only after the
                // null check.
                View view = ((PostTipStateBinder) this.target).view.findViewById(R.id.value);
                Intrinsics.checkExpressionValueIsNotNull(view, "this@with.findViewById<TextView>(R.id.value)");
                ((TextView) view).setText(text);
                return Unit.INSTANCE;
            case 0:
                break;
        }
        Intrinsics.checkParameterIsNotNull(text, "$receiver");
        // The title lookup casts first and null-checks after, so a missing view still throws here.
        TextView textView = (TextView) ((PostTipStateBinder) this.target).view.findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "title");
        textView.setText(text);
        return Unit.INSTANCE;
    }

    /**
     * target must be a PostTipStateBinder, and it is cast on each invoke.
     */
    public SetTextLambda(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }
}

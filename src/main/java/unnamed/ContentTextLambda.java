/*
 * Writes a string into one text view of a ContentDelegate.ContentBinder's view. Id 0 fills
 * R.id.content and id 1 fills R.id.value, and any other id throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.milerix.app.R;
import com.milerix.app.adapter.items.ContentDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentTextLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final int id;
    public final Object target;

    @Override
    public final Unit invoke(String text) {
        switch (this.id) {
            default:
                throw null;
            case 1:
                // The receiver null check throws before any view is touched.
                Intrinsics.checkParameterIsNotNull(text, "$receiver");
                View view1 = ((ContentDelegate.ContentBinder) this.target).view;
                TextView textView1 = (TextView) view1.findViewById(R.id.value);
                // Throws if the binder's view has no child with this id, instead of failing later
                // in setText.
                Intrinsics.checkExpressionValueIsNotNull(textView1, "value");
                textView1.setText(text);
                return Unit.INSTANCE;
            case 0:
                break;
        }
        Intrinsics.checkParameterIsNotNull(text, "$receiver");
        View view = ((ContentDelegate.ContentBinder) this.target).view;
        TextView textView = (TextView) view.findViewById(R.id.content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "content");
        textView.setText(text);
        return Unit.INSTANCE;
    }

    /**
     * target must be a ContentDelegate.ContentBinder. It is cast on every invoke, not here, so a
     * wrong type fails only when the function runs.
     */
    public ContentTextLambda(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }
}

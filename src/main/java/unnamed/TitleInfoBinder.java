/*
 * Sets the text of either the title or the info TextView inside the itemView of the
 * ItemStateBinder in holder: index 0 writes the title and index 1 the info. The view is found with
 * findViewById on every call.
 */
package unnamed;

import android.widget.TextView;

import com.milerix.app.R;

import app.algorithm.item.ItemStateBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleInfoBinder extends Lambda<Unit> implements Function1<String, Unit> {
    public final int index;
    /**
     * Cast to ItemStateBinder in both branches.
     */
    public final Object holder;

    public TitleInfoBinder(int index, Object holder) {
        super(1);
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(String p1) {
        TextView view;
        String text;
        switch (this.index) {
            case 0:
                text = (String) p1;
                // A null string throws here, so a view is never set from null.
                Intrinsics.checkNotNullParameter(text, "$receiver");
                view = (TextView) ((ItemStateBinder) this.holder).itemView.findViewById(R.id.title);
                // Throws if the row layout has no title view.
                Intrinsics.checkNotNullExpressionValue(view, "title");
                view.setText(text);
                return Unit.INSTANCE;
            case 1:
                text = (String) p1;
                Intrinsics.checkNotNullParameter(text, "$receiver");
                view = (TextView) ((ItemStateBinder) this.holder).itemView.findViewById(R.id.info);
                // Throws if the row layout has no info view.
                Intrinsics.checkNotNullExpressionValue(view, "info");
                view.setText(text);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}

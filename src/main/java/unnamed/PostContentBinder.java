/*
 * Puts a SpannedString into a TextViewClick found in the holder's view, with the holder cast to
 * ItemClickBinder. Index 0 writes the text into R.id.postContent and leaves its visibility alone.
 * Index 1 writes into R.id.content and also hides that view when the text is empty. Any other
 * index throws NullPointerException.
 */
package unnamed;

import android.text.SpannedString;

import app.notification.feed.ItemClickBinder;
import com.milerix.app.R;
import com.milerix.base.widget.TextViewClick;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostContentBinder extends Lambda<Unit> implements Function1<SpannedString, Unit> {
    /** Selects which of the merged lambda bodies runs. */
    public final int index;
    /**
     * The holder is stored as Object and cast at each use, so a holder of the wrong type fails
     * with ClassCastException on the first invoke.
     */
    public final Object holder;

    @Override
    public final Unit invoke(SpannedString obj) {
        int i = this.index;
        if (i != 0) {
            int i2 = 1;
            if (i == 1) {
                SpannedString charSequence = (SpannedString) obj;
                Intrinsics.checkNotNullParameter(charSequence, "$receiver");
                TextViewClick textViewClick = (TextViewClick) ((ItemClickBinder) this.holder).view.findViewById(R.id.content);
                Intrinsics.checkNotNullExpressionValue(textViewClick, "content");
                // Example: an empty string sets i2 to 0, so the view gets visibility 8 (GONE). Any
                // non-empty string keeps i2 at 1 and visibility 0 (VISIBLE).
                if (charSequence.length() <= 0) {
                    i2 = 0;
                }
                textViewClick.setVisibility(i2 != 0 ? 0 : 8);
                TextViewClick textViewClick2 = (TextViewClick) ((ItemClickBinder) this.holder).view.findViewById(R.id.content);
                Intrinsics.checkNotNullExpressionValue(textViewClick2, "content");
                textViewClick2.setText(charSequence);
                return Unit.INSTANCE;
            }
            // Reached only for an index other than 0 or 1, and raises NullPointerException.
            throw null;
        }
        SpannedString charSequence2 = (SpannedString) obj;
        Intrinsics.checkNotNullParameter(charSequence2, "$receiver");
        TextViewClick textViewClick3 = (TextViewClick) ((ItemClickBinder) this.holder).view.findViewById(R.id.postContent);
        Intrinsics.checkNotNullExpressionValue(textViewClick3, "postContent");
        // This branch never touches visibility, so an empty string leaves R.id.postContent shown
        // or hidden exactly as it was before.
        textViewClick3.setText(charSequence2);
        return Unit.INSTANCE;
    }

    public PostContentBinder(int i, Object obj) {
        super(1);
        this.index = i;
        this.holder = obj;
    }
}

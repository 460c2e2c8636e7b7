/*
 * Writes an integer into one of two text views inside a CoinItemBinder's view, with the kind
 * choosing which. Kind 0 sets the title to the count followed by the coins string resource. Kind 1
 * sets the save label to a percentage. Any other kind throws NullPointerException when invoked.
 */
package unnamed;

import android.widget.TextView;

import com.milerix.app.R;

import app.flow.AppExtensionsKt;
import app.calendar.items.CoinItemBinder;

public final class CoinsTextSetter extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final int kind;
    public final Object holder;

    @Override
    public final kotlin.Unit invoke(Integer obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                int intValue = ((Number) obj).intValue();
                TextView textView = (TextView) ((CoinItemBinder) this.holder).view.findViewById(R.id.save);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "save");
                // Only positive values show a label. 20 gives "Save 20%", while 0 or a negative
                // value clears the text to an empty string.
                textView.setText(intValue > 0 ? "Save " + intValue + "%" : "");
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        int intValue2 = ((Number) obj).intValue();
        TextView textView2 = (TextView) ((CoinItemBinder) this.holder).view.findViewById(R.id.title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "title");
        textView2.setText(intValue2 + " " + AppExtensionsKt.getStringRes(R.string.coins_));
        return kotlin.Unit.INSTANCE;
    }

    public CoinsTextSetter(int i, Object obj) {
        super(1);
        this.kind = i;
        this.holder = obj;
    }
}

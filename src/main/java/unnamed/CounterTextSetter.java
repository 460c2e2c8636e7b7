/*
 * Writes a non-negative count into the like or comment text view, looked up through findCachedView
 * on the PostCountsHolder's this$0. Kind 0 targets the like view and kind 1 the comment view. Any
 * other kind throws NullPointerException when invoked.
 */
package unnamed;

import android.widget.TextView;

import com.milerix.app.R;

public final class CounterTextSetter extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final int kind;
    public final Object holder;

    @Override
    public final kotlin.Unit invoke(Integer obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                int intValue = ((Number) obj).intValue();
                // A negative count is ignored and the view keeps its previous text. 0 is shown as
                // "0".
                if (intValue >= 0) {
                    TextView textView = (TextView) ((PostCountsHolder) this.holder).this$0.findCachedView(R.id.comment);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "comment");
                    textView.setText(String.valueOf(intValue));
                }
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        int intValue2 = ((Number) obj).intValue();
        if (intValue2 >= 0) {
            TextView textView2 = (TextView) ((PostCountsHolder) this.holder).this$0.findCachedView(R.id.like);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "like");
            textView2.setText(String.valueOf(intValue2));
        }
        return kotlin.Unit.INSTANCE;
    }

    public CounterTextSetter(int i, Object obj) {
        super(1);
        this.kind = i;
        this.holder = obj;
    }

    /**
     * For the post detail screen itself.
     */
    public CounterTextSetter(int i, com.milerix.app.ui.feed.PostDetailActivity activity) {
        // Wraps the activity in a new PostCountsHolder, so invoke reaches the cached views through
        // that holder's this$0.
        this(i, (Object) new PostCountsHolder(activity));
    }
}

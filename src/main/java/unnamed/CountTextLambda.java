/*
 * Shows an integer on a FeedDelegate.CommentCountsBinder's view as plain decimal text. Id 0 writes
 * to R.id.likeCount, id 1 writes to R.id.commentCount, and any other id throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.milerix.app.R;
import com.milerix.app.adapter.feed.FeedDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountTextLambda extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final int id;
    public final Object target;

    @Override
    public final Unit invoke(Integer value) {
        switch (this.id) {
            default:
                throw null;
            case 1: {
                // A null Integer throws NullPointerException at unboxing, because this class does
                // no receiver check.
                int count = value.intValue();
                View view1 = ((FeedDelegate.CommentCountsBinder) this.target).view;
                TextView textView = (TextView) view1.findViewById(R.id.commentCount);
                Intrinsics.checkExpressionValueIsNotNull(textView, "commentCount");
                // String.valueOf gives the bare decimal form. For example, 1200 shows as "1200"
                // with no grouping or shortening.
                textView.setText(String.valueOf(count));
                return Unit.INSTANCE;
            }
            case 0:
                break;
        }
        int count = value.intValue();
        View view = ((FeedDelegate.CommentCountsBinder) this.target).view;
        TextView textView2 = (TextView) view.findViewById(R.id.likeCount);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "likeCount");
        textView2.setText(String.valueOf(count));
        return Unit.INSTANCE;
    }

    /**
     * target must be a FeedDelegate.CommentCountsBinder, and it is cast on every invoke.
     */
    public CountTextLambda(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }
}

package unnamed;

import android.widget.TextView;

import com.milerix.app.R;

/**
 * Kind 0 writes the like count and kind 1 writes the comment count. Other kinds throw
 * NullPointerException.
 */
public final class CounterTextSetter extends o4.n.c.j implements o4.n.b.l<Integer, o4.h> {
    public final int kind;
    public final Object holder;

    @Override
    public final Object c(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                int intValue = ((Number) obj).intValue();
                // A negative count leaves the current text unchanged. For example, -1 keeps what
                // was shown, while 0 displays "0".
                if (intValue >= 0) {
                    TextView textView = (TextView) ((PostCountsHolder) this.holder).this$0.findCachedView(R.id.comment);
                    o4.n.c.i.d(textView, "comment");
                    textView.setText(String.valueOf(intValue));
                }
                return o4.h.a;
            }
            throw null;
        }
        int intValue2 = ((Number) obj).intValue();
        if (intValue2 >= 0) {
            TextView textView2 = (TextView) ((PostCountsHolder) this.holder).this$0.findCachedView(R.id.like);
            o4.n.c.i.d(textView2, "like");
            textView2.setText(String.valueOf(intValue2));
        }
        return o4.h.a;
    }

    public CounterTextSetter(int i, Object obj) {
        super(1);
        this.kind = i;
        this.holder = obj;
    }
}

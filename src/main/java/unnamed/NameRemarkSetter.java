package unnamed;

import android.widget.TextView;

import com.milerix.app.R;

import app.ui.items2.TagViewObserver;

/**
 * Kind picks the target view: 0 writes the name text, 1 writes the remark text. Any other kind
 * throws NullPointerException when called.
 */
public final class NameRemarkSetter extends o4.n.c.j implements o4.n.b.l<String, o4.h> {
    public final int kind;
    public final Object target;

    @Override
    public final Object c(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                String str = (String) obj;
                o4.n.c.i.e(str, "$receiver");
                // The view is looked up again on every call, so the holder's view must already
                // hold a view with this id.
                TextView textView = (TextView) ((TagViewObserver) this.target).view.findViewById(R.id.remark);
                o4.n.c.i.d(textView, "remark");
                textView.setText(str);
                return o4.h.a;
            }
            throw null;
        }
        String str2 = (String) obj;
        o4.n.c.i.e(str2, "$receiver");
        TextView textView2 = (TextView) ((TagViewObserver) this.target).view.findViewById(R.id.name);
        o4.n.c.i.d(textView2, "name");
        textView2.setText(str2);
        return o4.h.a;
    }

    public NameRemarkSetter(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}

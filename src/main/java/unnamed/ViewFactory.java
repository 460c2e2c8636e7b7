package unnamed;

import android.content.Context;

import app.event.DefaultView;
import app.event.DefaultView2;
import app.profile.edit2.CoverAvatarBinding;
import app.store2.ViewAction;

/**
 * Builds a fresh view on every call from the item view's context. Kind 0 gives DefaultView and
 * kind 1 gives DefaultView2. The argument is not used.
 */
public final class ViewFactory extends o4.n.c.j implements o4.n.b.l<o4.h, ViewAction> {
    public final int kind;
    public final Object holder;

    @Override
    public final Object c(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                o4.n.c.i.e((o4.h) obj, "$receiver");
                Context context = ((CoverAvatarBinding) this.holder).itemView.getContext();
                o4.n.c.i.d(context, "context");
                return new DefaultView2(context);
            }
            throw null;
        }
        o4.n.c.i.e((o4.h) obj, "$receiver");
        Context context2 = ((CoverAvatarBinding) this.holder).itemView.getContext();
        o4.n.c.i.d(context2, "context");
        return new DefaultView(context2);
    }

    public ViewFactory(int i, Object obj) {
        super(1);
        this.kind = i;
        this.holder = obj;
    }
}

/*
 * Turns a Unit event into a ViewAction built from the context of a CoverAvatarBinding's item view.
 * Kind 0 creates a DefaultView and kind 1 a DefaultView2. Any other kind throws
 * NullPointerException when invoked.
 */
package unnamed;

import android.content.Context;

import app.event.DefaultView;
import app.event.DefaultView2;
import app.profile.edit2.CoverAvatarBinding;
import app.store2.ViewAction;

public final class ViewFactory extends kotlin.jvm.internal.Lambda<ViewAction> implements kotlin.jvm.functions.Function1<kotlin.Unit, ViewAction> {
    public final int kind;
    public final Object holder;

    @Override
    public final ViewAction invoke(kotlin.Unit obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((kotlin.Unit) obj, "$receiver");
                // The context is fetched at call time, so each action gets the context the item
                // view has when the event arrives. The holder must be a CoverAvatarBinding for
                // this cast to succeed.
                Context context = ((CoverAvatarBinding) this.holder).getItemView().getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                return new DefaultView2(context);
            }
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((kotlin.Unit) obj, "$receiver");
        Context context2 = ((CoverAvatarBinding) this.holder).getItemView().getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "context");
        return new DefaultView(context2);
    }

    public ViewFactory(int i, Object obj) {
        super(1);
        this.kind = i;
        this.holder = obj;
    }
}

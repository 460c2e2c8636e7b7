/*
 * Writes a string into a TextView inside a TagViewObserver's view. Kind 0 sets the name view and
 * kind 1 the remark view. Any other kind throws NullPointerException when invoked. The target is
 * stored as Object and cast to TagViewObserver on each call.
 */
package unnamed;

import android.widget.TextView;

import com.milerix.app.R;

import app.ui.items2.TagViewObserver;

public final class NameRemarkSetter extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final int kind;
    public final Object target;

    @Override
    public final kotlin.Unit invoke(String obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                String str = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$receiver");
                // The view is looked up with findViewById on every call. The string is set exactly
                // as given, an empty one included.
                TextView textView = (TextView) ((TagViewObserver) this.target).view.findViewById(R.id.remark);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "remark");
                textView.setText(str);
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        String str2 = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$receiver");
        TextView textView2 = (TextView) ((TagViewObserver) this.target).view.findViewById(R.id.name);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "name");
        textView2.setText(str2);
        return kotlin.Unit.INSTANCE;
    }

    public NameRemarkSetter(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}

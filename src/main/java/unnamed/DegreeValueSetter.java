package unnamed;

import android.view.View;
import android.widget.TextView;

import com.milerix.app.R;

/**
 * Kind 1 ignores the string and only calls refresh on the owning screen. Kind 0 shows the string
 * in the value field of degreeLayout.
 */
public final class DegreeValueSetter extends kotlin.jvm.internal.Lambda<kotlin.Unit>
    implements kotlin.jvm.functions.Function1<String, kotlin.Unit>
{
    public final int kind;
    public final Object owner;

    @Override
    public final kotlin.Unit invoke(String obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 1: // '\001'
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String)obj, "$receiver");
            _b activityholder = (_b)owner;
            activityholder.this$0.refresh();
            return kotlin.Unit.INSTANCE;

        case 0: // '\0'
            obj = (String)obj;
            break;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((String) (obj)), "$receiver");
        _b activityholder1 = (_b)owner;
        View view = activityholder1.this$0.degreeLayout;
        // degreeLayout can still be null here. That path calls Intrinsics.throwUninitializedPropertyAccessException with the field name and
        // then throws, so kind 0 must run only after the layout is assigned.
        if (view != null)
        {
            TextView textview = (TextView)view.findViewById(R.id.value);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textview, "degreeLayout.value");
            textview.setText(((CharSequence) (obj)));
            return kotlin.Unit.INSTANCE;
        } else
        {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("degreeLayout");
            throw null;
        }
    }

    public DegreeValueSetter(int i, Object obj)
    {
        super(1);
        kind = i;
        owner = obj;
    }

    /**
     * For the Square-1 colour screen itself, as SetSQ1ColorActivity passes it.
     */
    public DegreeValueSetter(int i, com.milerix.app.ui.algorithm.create.SetSQ1ColorActivity activity)
    {
        this(i, (Object) new _b(activity));
    }
}

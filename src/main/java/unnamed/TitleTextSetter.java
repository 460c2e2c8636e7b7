/*
 * Writes a string into one TextView of the TitleDescriptionBinder held in holder: kind 0 sets the
 * view with id title, and kind 1 sets the view with id description. Each call looks the TextView
 * up again with findViewById on the binder's view, sets the text and returns Unit.
 */
package unnamed;

import android.widget.TextView;

import app.ui.items.titledescription.TitleDescriptionBinder;
import com.milerix.app.R;

public final class TitleTextSetter extends kotlin.jvm.internal.Lambda<kotlin.Unit>
    implements kotlin.jvm.functions.Function1<String, kotlin.Unit>
{
    public final int kind;
    public final Object holder;

    @Override
    public final kotlin.Unit invoke(String obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 1: // '\001'
            obj = (String)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((String) (obj)), "$receiver");
            TitleDescriptionBinder titledescriptionbinder = (TitleDescriptionBinder)holder;
            TextView textview = (TextView)titledescriptionbinder.view.findViewById(R.id.description);
            // checkNotNullExpressionValue throws if the binder's view has no child with that id,
            // so the layout must contain it.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textview, "description");
            // setText touches an Android view, so invoke must run on the main thread.
            textview.setText(((CharSequence) (obj)));
            return kotlin.Unit.INSTANCE;

        case 0: // '\0'
            obj = (String)obj;
            break;
        }
        // Kind 0 breaks out of the switch to reach this tail, which repeats the lookup for the
        // title view.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((String) (obj)), "$receiver");
        TitleDescriptionBinder titledescriptionbinder1 = (TitleDescriptionBinder)holder;
        TextView textview1 = (TextView)titledescriptionbinder1.view.findViewById(R.id.title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textview1, "title");
        textview1.setText(((CharSequence) (obj)));
        return kotlin.Unit.INSTANCE;
    }

    public TitleTextSetter(int i, Object obj)
    {
        super(1);
        kind = i;
        holder = obj;
    }
}

package unnamed;

import android.widget.TextView;

import app.ui.items.titledescription.TitleDescriptionBinder;
import com.milerix.app.R;

/**
 * Writes a string into a TitleDescriptionBinder's view. Kind 1 targets the description TextView,
 * and kind 0 falls through to the title TextView.
 */
public final class TitleTextSetter extends o4.n.c.j
    implements o4.n.b.l<String, o4.h>
{
    public final int kind;
    public final Object holder;

    @Override
    public final Object c(Object obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 1: // '\001'
            obj = (String)obj;
            o4.n.c.i.e(((String) (obj)), "$receiver");
            TitleDescriptionBinder titledescriptionbinder = (TitleDescriptionBinder)holder;
            // The TextView is looked up by id on every call rather than kept, so it always follows
            // the binder's current view.
            TextView textview = (TextView)titledescriptionbinder.view.findViewById(R.id.description);
            o4.n.c.i.d(textview, "description");
            textview.setText(((CharSequence) (obj)));
            return o4.h.a;

        case 0: // '\0'
            obj = (String)obj;
            break;
        }
        o4.n.c.i.e(((String) (obj)), "$receiver");
        TitleDescriptionBinder titledescriptionbinder1 = (TitleDescriptionBinder)holder;
        TextView textview1 = (TextView)titledescriptionbinder1.view.findViewById(R.id.title);
        o4.n.c.i.d(textview1, "title");
        textview1.setText(((CharSequence) (obj)));
        return o4.h.a;
    }

    public TitleTextSetter(int i, Object obj)
    {
        super(1);
        kind = i;
        holder = obj;
    }
}

package unnamed;

import android.view.View;
import android.widget.TextView;

import com.milerix.app.R;

/**
 * Kind 1 ignores the string and only calls refresh on the owning screen. Kind 0 shows the string
 * in the value field of degreeLayout.
 */
public final class DegreeValueSetter extends o4.n.c.j
    implements o4.n.b.l<String, o4.h>
{
    public final int kind;
    public final Object owner;

    @Override
    public final Object c(Object obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 1: // '\001'
            o4.n.c.i.e((String)obj, "$receiver");
            _b activityholder = (_b)owner;
            activityholder.this$0.refresh();
            return o4.h.a;

        case 0: // '\0'
            obj = (String)obj;
            break;
        }
        o4.n.c.i.e(((String) (obj)), "$receiver");
        _b activityholder1 = (_b)owner;
        View view = activityholder1.this$0.degreeLayout;
        // degreeLayout can still be null here. That path calls o4.n.c.i.k with the field name and
        // then throws, so kind 0 must run only after the layout is assigned.
        if (view != null)
        {
            TextView textview = (TextView)view.findViewById(R.id.value);
            o4.n.c.i.d(textview, "degreeLayout.value");
            textview.setText(((CharSequence) (obj)));
            return o4.h.a;
        } else
        {
            o4.n.c.i.k("degreeLayout");
            throw null;
        }
    }

    public DegreeValueSetter(int i, Object obj)
    {
        super(1);
        kind = i;
        owner = obj;
    }
}

package unnamed;

import com.milerix.app.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * context must be an InputCommentHost. Mode 0 fills the name field and mode 1 the note field of
 * its outer, each via findCachedView, and the text replaces what the field held.
 */
public final class FormTextSetter extends o4.n.c.j implements o4.n.b.l<String, o4.h> {
    public final int mode;
    public final Object context;

    public FormTextSetter(int mode, Object context) {
        super(1);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object c(Object obj) {
        String $receiver;
        switch (mode) {
            case 0:
                $receiver = (String) obj;
                o4.n.c.i.e($receiver, "$receiver");
                ((TextInputEditText) ((InputCommentHost) context).outer.findCachedView(R.id.name)).setText($receiver);
                return o4.h.a;
            case 1:
                $receiver = (String) obj;
                o4.n.c.i.e($receiver, "$receiver");
                ((TextInputEditText) ((InputCommentHost) context).outer.findCachedView(R.id.note)).setText($receiver);
                return o4.h.a;
            default:
                // Other modes throw NullPointerException.
                throw null;
        }
    }
}

/*
 * Writes an incoming string into one of two text inputs of the form held by context. Mode 0 fills
 * the view cached as R.id.name and mode 1 the one cached as R.id.note. It returns kotlin.Unit, so
 * it only takes effect through the call.
 */
package unnamed;

import com.milerix.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FormTextSetter extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final int mode;
    /**
     * Cast to InputCommentHost on each call; the form views are looked up through its outer
     * field's findCachedView.
     */
    public final Object context;

    public FormTextSetter(int mode, Object context) {
        super(1);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final kotlin.Unit invoke(String obj) {
        String $receiver;
        switch (mode) {
            case 0:
                $receiver = (String) obj;
                // A null string fails this check before any view is touched; otherwise it replaces
                // the whole text of the name field.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
                ((TextInputEditText) ((InputCommentHost) context).outer.findCachedView(R.id.name)).setText($receiver);
                return kotlin.Unit.INSTANCE;
            case 1:
                $receiver = (String) obj;
                // Same as mode 0, but the note field receives the text.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
                ((TextInputEditText) ((InputCommentHost) context).outer.findCachedView(R.id.note)).setText($receiver);
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}

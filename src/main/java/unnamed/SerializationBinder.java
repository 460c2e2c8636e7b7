/*
 * Handles a string event for the case-colour screen through a SetCaseColorCapture that wraps the
 * SetCaseColorActivity. Index 0 loads the string into the serialization ImageView as a rounded
 * image. Index 1 ignores the string and asks the activity to refresh.
 */
package unnamed;

import android.widget.ImageView;

import app.post.images.ImageBindingsKt;

import com.milerix.app.R;
import com.milerix.app.ui.algorithm.create.SetCaseColorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SerializationBinder extends Lambda<Unit> implements Function1<String, Unit> {
    public final int index;
    public final Object owner;

    public SerializationBinder(int index, Object owner) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    /**
     * For the colour screen itself, as SetCaseColorActivity passes it.
     */
    public SerializationBinder(int index, SetCaseColorActivity activity) {
        this(index, (Object) new SetCaseColorCapture(activity));
    }

    @Override
    public final Unit invoke(final String it) {
        switch (this.index) {
            case 0:
                ImageView view = (ImageView) ((SetCaseColorCapture) this.owner).outer.findCachedViewById(R.id.serialization);
                // The string goes straight to loadRoundedImage, and nothing here checks it for
                // empty or null.
                app.box.casestats.CaseImagesKt.loadRoundedImage(view, it);
                return Unit.INSTANCE;
            case 1:
                SetCaseColorActivity activity = ((SetCaseColorCapture) this.owner).outer;
                int mode = SetCaseColorActivity.DEFAULT_NO_VALUE;
                // Any string, empty ones included, triggers the same refresh.
                activity.refresh();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}

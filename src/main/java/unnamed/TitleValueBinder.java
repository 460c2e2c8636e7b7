/*
 * Writes a string into the view of a ToggleStateBinder owner: kind 0 sets the title TextView and
 * kind 1 the value TextView. The TextView is looked up on each call, and the owner must be a
 * ToggleStateBinder or the cast throws.
 */
package unnamed;

import android.widget.TextView;

import app.ui.items.ToggleStateBinder;

import com.milerix.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitleValueBinder extends Lambda<Unit> implements Function1<String, Unit> {
    public final int kind;
    public final Object owner;

    public TitleValueBinder(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(final String it) {
        switch (this.kind) {
            case 0:
                ((TextView) ((ToggleStateBinder) this.owner).view.findViewById(R.id.title)).setText(it);
                return Unit.INSTANCE;
            case 1:
                ((TextView) ((ToggleStateBinder) this.owner).view.findViewById(R.id.value)).setText(it);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}

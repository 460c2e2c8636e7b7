/*
 * Starts one of two screens when a dialog callback fires: the stored kind picks the activity, and
 * the stored owner is the Context it is launched from. The dialog passed to invoke is never read,
 * so one instance serves any dialog button.
 */
package unnamed;

import com.milerix.app.ui.person.other.PremiumActivity;
import com.milerix.app.ui.person.other.WCAVerificationActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityLauncher extends Lambda<Unit> implements Function1<com.afollestad.materialdialogs.MaterialDialog, Unit> {
    public final int kind;
    public final Object owner;

    public ActivityLauncher(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(final com.afollestad.materialdialogs.MaterialDialog it) {
        switch (this.kind) {
            case 0:
                // The owner must be a Context or this cast throws. The empty Pair array means the
                // launched screen gets no extras.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity((android.content.Context) this.owner, PremiumActivity.class, new Pair[0]);
                return Unit.INSTANCE;
            case 1:
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity((android.content.Context) this.owner, WCAVerificationActivity.class, new Pair[0]);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1 reaches throw null, which raises a
                // NullPointerException.
                throw null;
        }
    }
}

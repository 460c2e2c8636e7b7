package unnamed;

import app.post.images.VipVerifyGateAction;
import com.milerix.app.ui.person.other.PremiumActivity;
import com.milerix.app.ui.person.other.WCAVerificationActivity;

import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback that opens an activity from a VipVerifyGateAction target's context: id 0 opens
 * PremiumActivity and id 1 opens WCAVerificationActivity. No extras are passed.
 */
public final class ActivityLauncherLambda extends Lambda implements Function1<com.afollestad.materialdialogs.MaterialDialog, Unit> {
    public final int id;
    public final Object target;

    @Override
    public final Unit invoke(com.afollestad.materialdialogs.MaterialDialog dialog) {
        switch (this.id) {
            default:
                // Other ids throw NullPointerException.
                throw null;
            case 1:
                // The dialog must be non-null even though only the target's context is used.
                Intrinsics.checkParameterIsNotNull(dialog, "it");
                AnkoInternals.internalStartActivity(((VipVerifyGateAction) this.target).context, WCAVerificationActivity.class, new Pair[0]);
                return Unit.INSTANCE;
            case 0:
                break;
        }
        Intrinsics.checkParameterIsNotNull(dialog, "it");
        AnkoInternals.internalStartActivity(((VipVerifyGateAction) this.target).context, PremiumActivity.class, new Pair[0]);
        return Unit.INSTANCE;
    }

    public ActivityLauncherLambda(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }
}

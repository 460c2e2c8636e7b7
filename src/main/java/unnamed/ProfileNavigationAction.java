/*
 * Reacts to a String from the settings screen by opening another screen, picked by index. Index 0
 * opens a user profile, using the string as the user id. Index 1 opens the algorithm session list.
 * Index 2 opens the premium screen, but only when SessionManager reports the user has not paid.
 * Index 3 opens WCA verification. Any other index throws NullPointerException. The holder is an
 * EditProfileListener. Indexes 1 and 2 take their context from its anchorView and do nothing when
 * that context is null, while 0 and 3 use the fragment's requireContext.
 */
package unnamed;

import android.content.Context;

import com.milerix.app.ui.base.user.UserProfileActivity2;
import com.milerix.app.ui.person.other.PremiumActivity;
import com.milerix.app.ui.person.other.WCAVerificationActivity;
import com.milerix.app.ui.person.setting.algorithm.AlgorithmSessionListActivity;

import app.migration.SessionManager;
import app.profile.edit.SettingsFragment;
import app.timer.main.base.profile.EditProfileListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileNavigationAction extends Lambda<Unit> implements Function1<String, Unit> {
    /** Selects which of the merged lambda bodies runs. */
    public final int index;
    public final Object holder;

    public ProfileNavigationAction(int i, Object obj) {
        super(1);
        this.index = i;
        this.holder = obj;
    }

    /** From the settings screen: its view anchors the plain screens, the fragment the others. */
    public ProfileNavigationAction(int i, SettingsFragment fragment) {
        // requireView throws IllegalStateException when the fragment has no view, so this
        // constructor can only be used once the fragment's view exists.
        this(i, new EditProfileListener(fragment.requireView(), fragment));
    }

    @Override
    public final Unit invoke(String obj) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                // The string is ignored in this branch; only the non-null check on it remains.
                Intrinsics.checkNotNullParameter((String) obj, "<anonymous parameter 0>");
                Context context = ((EditProfileListener) this.holder).anchorView.getContext();
                if (context != null) {
                    // The empty Pair array means the activity starts with no extras.
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, AlgorithmSessionListActivity.class, new kotlin.Pair[0]);
                }
                return Unit.INSTANCE;
            } else if (i == 2) {
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // Paid users get no navigation at all, and the branch still returns normally.
                if (!SessionManager.instance.isPaid()) {
                    Context context2 = ((EditProfileListener) this.holder).anchorView.getContext();
                    if (context2 != null) {
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context2, PremiumActivity.class, new kotlin.Pair[0]);
                    }
                }
                return Unit.INSTANCE;
            } else if (i == 3) {
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // Unlike branches 1 and 2, this one does not skip quietly: requireContext throws
                // IllegalStateException if the fragment is not attached.
                Context requireContext = ((EditProfileListener) this.holder).fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireContext, WCAVerificationActivity.class, new kotlin.Pair[0]);
                return Unit.INSTANCE;
            } else {
                // Reached only for an index other than 0 to 3; it raises NullPointerException.
                throw null;
            }
        } else {
            String str = (String) obj;
            Intrinsics.checkNotNullParameter(str, "userId");
            Context requireContext2 = ((EditProfileListener) this.holder).fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            UserProfileActivity2.start(requireContext2, str);
            return Unit.INSTANCE;
        }
    }
}

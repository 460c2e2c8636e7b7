/*
 * Runs a click action for an import-session item, reading the current model from the
 * ImportSessionClickBinder's view model each time it needs it. Kinds 1 and 2 both open the user
 * profile for the model's userId. Kind 0 branches on the model's status: status 0 opens the case
 * list, and any other status pushes a ContextAction into the view model's actions observer. Any
 * other kind throws NullPointerException.
 */
package unnamed;

import com.milerix.app.ui.algorithm.CaseListActivity;
import com.milerix.app.ui.base.user.UserProfileActivity;

import app.event.ContextAction;
import app.algorithm.item.ImportSessionModel;
import app.algorithm.item.ImportSessionClickBinder;

import android.content.Context;

public final class ProfileNavigator extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Object holder;

    @Override
    public final kotlin.Unit invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Context context = ((ImportSessionClickBinder) this.holder).getView().getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                // The user id comes from currentModel() at click time, so it matches whichever
                // model the binder holds when tapped.
                UserProfileActivity.start(context, ((ImportSessionClickBinder) this.holder).getViewModel().currentModel().userId);
                return kotlin.Unit.INSTANCE;
            } else if (i == 2) {
                Context context2 = ((ImportSessionClickBinder) this.holder).getView().getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "context");
                UserProfileActivity.start(context2, ((ImportSessionClickBinder) this.holder).getViewModel().currentModel().userId);
                return kotlin.Unit.INSTANCE;
            } else {
                throw null;
            }
        } else {
            // Status is read once here. The id and puzzle below are read through separate
            // currentModel() calls.
            switch (((ImportSessionClickBinder) this.holder).getViewModel().currentModel().status) {
                case 0:
                    Context context3 = ((ImportSessionClickBinder) this.holder).getView().getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "context");
                    String id = ((ImportSessionClickBinder) this.holder).getViewModel().currentModel().id;
                    int puzzle = ((ImportSessionClickBinder) this.holder).getViewModel().currentModel().puzzle;
                    boolean isPublic = ((ImportSessionClickBinder) this.holder).getViewModel().currentModel().isPublic;
                    // Only the id and puzzle are passed on. For example, status 0 with id "abc"
                    // and puzzle 3 starts CaseListActivity with those two values.
                    CaseListActivity.start(context3, id, puzzle);
                    break;
                case 1:
                    // Status 1 and the default branch take the same steps. The action carries the
                    // item view's context and is delivered through onNext.
                    io.reactivex.Observer pVar = ((ImportSessionClickBinder) this.holder).getViewModel().getActions();
                    Context context4 = ((ImportSessionClickBinder) this.holder).getView().getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context4, "context");
                    pVar.onNext(new ContextAction(context4));
                    break;
                default:
                    io.reactivex.Observer pVar2 = ((ImportSessionClickBinder) this.holder).getViewModel().getActions();
                    Context context5 = ((ImportSessionClickBinder) this.holder).getView().getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context5, "context");
                    pVar2.onNext(new ContextAction(context5));
                    break;
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    public ProfileNavigator(int i, Object obj) {
        super(0);
        this.kind = i;
        this.holder = obj;
    }
}

package unnamed;

import com.milerix.app.ui.algorithm.CaseListActivity;
import com.milerix.app.ui.base.user.UserProfileActivity;

import app.event.ContextAction;
import app.algorithm.item.ImportSessionModel;
import app.core.client.ui.algorithm.UserInfoBinder;

import android.content.Context;

/**
 * Kinds 1 and 2 both open the profile of the model's userId. Kind 0 branches on the import status.
 * Any other kind throws NullPointerException.
 */
public final class ProfileNavigator extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Object holder;

    @Override
    public final kotlin.Unit invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Context context = ((UserInfoBinder) this.holder).itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                UserProfileActivity.start(context, ((ImportSessionModel) ((UserInfoBinder) this.holder).model.get()).userId);
                return kotlin.Unit.INSTANCE;
            } else if (i == 2) {
                Context context2 = ((UserInfoBinder) this.holder).itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "context");
                UserProfileActivity.start(context2, ((ImportSessionModel) ((UserInfoBinder) this.holder).model.get()).userId);
                return kotlin.Unit.INSTANCE;
            } else {
                throw null;
            }
        } else {
            // Status 0 opens the case list for this session id and puzzle. Status 1 and every
            // other status post the same ContextAction to the model's actions.
            switch (((ImportSessionModel) ((UserInfoBinder) this.holder).model.get()).status) {
                case 0:
                    Context context3 = ((UserInfoBinder) this.holder).itemView.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "context");
                    // Each field is read again from model.get(), so the values reflect the model
                    // bound when clicked.
                    String id = ((ImportSessionModel) ((UserInfoBinder) this.holder).model.get()).id;
                    int puzzle = ((ImportSessionModel) ((UserInfoBinder) this.holder).model.get()).puzzle;
                    boolean isPublic = ((ImportSessionModel) ((UserInfoBinder) this.holder).model.get()).isPublic;
                    CaseListActivity.start(context3, id, puzzle);
                    break;
                case 1:
                    io.reactivex.Observer pVar = ((UserInfoBinder) this.holder).model.actions;
                    Context context4 = ((UserInfoBinder) this.holder).itemView.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context4, "context");
                    pVar.onNext(new ContextAction(context4));
                    break;
                default:
                    io.reactivex.Observer pVar2 = ((UserInfoBinder) this.holder).model.actions;
                    Context context5 = ((UserInfoBinder) this.holder).itemView.getContext();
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

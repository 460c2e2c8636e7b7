/*
 * Handles a click on a ranking entry by sharing the competition result that entry holds. The held
 * view supplies the Context, and the held handler is passed to the static RankingDelegate.share.
 * The holder's result, cast to CompetitionResultModel, supplies the competition, item and shares
 * arguments. Codes 0 and 1 take the same steps, and any other code throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.competition.item.CompetitionResultModel;
import app.competition.item.RankingDelegate;
import app.competition.item.RankingItem;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int code;
    public final int subCode;
    /**
     * Cast to View on each click; only its Context is used.
     */
    public final Object view;
    public final Object handler;
    /**
     * Cast to RankingItem, and its getResult is cast to CompetitionResultModel once for each
     * argument read from it.
     */
    public final Object holder;
    public final Object extra;

    public ActionClickListener(int code, int subCode, Object view, Object handler, Object holder, Object extra) {
        this.code = code;
        this.subCode = subCode;
        this.view = view;
        this.handler = handler;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final void onClick(View clickedView) {
        // Code 1 returns from inside its case, and code 0 falls through to the same share call
        // below.
        switch (this.code) {
            default:
                throw null;
            case 1:
                RankingDelegate rankingDelegate1 = (RankingDelegate) this.handler;
                Context context2 = ((View) this.view).getContext();
                // The Kotlin runtime check throws if getContext returned null, so share is never
                // reached with a null Context.
                Intrinsics.checkExpressionValueIsNotNull(context2, "context");
                RankingDelegate.share(rankingDelegate1, context2, ((CompetitionResultModel) ((RankingItem) this.holder).getResult()).competition, ((CompetitionResultModel) ((RankingItem) this.holder).getResult()).item, ((CompetitionResultModel) ((RankingItem) this.holder).getResult()).shares);
                return;
            case 0:
                break;
        }
        RankingDelegate rankingDelegate = (RankingDelegate) this.handler;
        Context context1 = ((View) this.view).getContext();
        Intrinsics.checkExpressionValueIsNotNull(context1, "context");
        // If the result is not a CompetitionResultModel, the first cast throws ClassCastException
        // and nothing is shared.
        RankingDelegate.share(rankingDelegate, context1, ((CompetitionResultModel) ((RankingItem) this.holder).getResult()).competition, ((CompetitionResultModel) ((RankingItem) this.holder).getResult()).item, ((CompetitionResultModel) ((RankingItem) this.holder).getResult()).shares);
    }
}

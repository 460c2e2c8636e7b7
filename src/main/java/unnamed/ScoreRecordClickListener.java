/*
 * Click listener for a user's competition score row. It holds an ItemListRenderer as holder and a
 * UserCompetitionItem as item. Index 1 opens a share dialog with the item's share data. Index 0
 * opens one of two dialogs. When the competition reconstruction flag is on and the user status
 * does not turn sharing off, it shows a list of Share and Delete handled by CompetitionMenuAction.
 * Otherwise it shows a delete confirmation that runs SubmitCompetitionAction. Any other index
 * throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.milerix.app.R;
import com.milerix.app.ui.competition.CompetitionRankingActivity;

import app.flow.AppExtensionsKt;
import app.competition.model.CubeTypes;
import app.following.model.StatusModel;
import app.migration.SessionManager;
import app.event.FeatureFlags;
import app.glide.AppUtilsKt;
import app.competition.item.CompetitionItemDelegate2;
import app.competition.item.CompetitionMenuAction;
import app.competition.item.CompetitionStateBinder;
import app.competition.item.ItemListRenderer;
import app.competition.item.SubmitCompetitionAction;
import app.competition.item.UserCompetitionItem;
import app.competition.item.UserCompetitionState;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ScoreRecordClickListener implements View.OnClickListener {
    /** Selects which of the merged click handlers runs. */
    public final int index;
    public final Object holder;
    public final Object item;

    public ScoreRecordClickListener(int i, Object obj, Object obj2) {
        this.index = i;
        this.holder = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                Context context = ((ItemListRenderer) this.holder).presenter.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                CompetitionRankingActivity.showShareDialog(context, ((UserCompetitionItem) this.item).share);
                return;
            }
            // Reached only for an index other than 0 or 1, and raises NullPointerException.
            throw null;
        }
        CompetitionStateBinder competitionStateBinder = ((ItemListRenderer) this.holder).presenter;
        CompetitionItemDelegate2 competitionItemDelegate2 = competitionStateBinder.host;
        Context context2 = competitionStateBinder.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        // The competition id comes from the renderer's state at click time, not from when the
        // listener was created.
        UserCompetitionState userCompetitionState = (UserCompetitionState) ((ItemListRenderer) this.holder).presenter.renderer.getState();
        String str = userCompetitionState.competitionId;
        String displayName = CubeTypes.getDisplayName(((UserCompetitionItem) this.item).item);
        // An unknown cube type yields an empty name. In that case the delete prompt ends in "()"
        // and CompetitionMenuAction receives "".
        if (displayName == null) {
            displayName = "";
        }
        UserCompetitionItem userCompetitionItem = (UserCompetitionItem) this.item;
        // A null host throws NullPointerException here, before any dialog is created.
        Objects.requireNonNull(competitionItemDelegate2);
        if (FeatureFlags.isCompetitionReconstructionEnabled()) {
            SessionManager sessionManager = SessionManager.instance;
            StatusModel statusModel = SessionManager.instance.getUserStatus();
            // Only an explicit Boolean.FALSE blocks the menu. For example, a null status makes the
            // left side null, which is not equal to FALSE, so the menu is shown. The same holds
            // when getShareCompetition returns null or true.
            if (!Intrinsics.areEqual(statusModel != null ? statusModel.getShareCompetition() : null, Boolean.FALSE)) {
                com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog(context2, com.afollestad.materialdialogs.ModalDialog.INSTANCE);
                // The items are the localized share and delete strings, in that order, and both
                // the items and the selection handler come from this call.
                com.afollestad.materialdialogs.list.DialogListExtKt.listItems(dialog, null, kotlin.collections.CollectionsKt.listOf(new String[]{AppExtensionsKt.getStringRes(R.string.share), AppExtensionsKt.getStringRes(R.string.delete)}), null, true, new CompetitionMenuAction(context2, str, userCompetitionItem, displayName));
                dialog.show();
                // Returning here stops the delete confirmation below from also opening.
                return;
            }
        }
        // The prompt is the localized removal text with the display name appended in parentheses.
        AppUtilsKt.showDeleteDialog(context2, AppExtensionsKt.getStringRes(R.string.sure_to_remove_the_scrore) + "(" + displayName + ")", new SubmitCompetitionAction(str, userCompetitionItem, context2));
    }
}

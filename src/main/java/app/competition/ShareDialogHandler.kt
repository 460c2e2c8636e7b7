/*
 * Handles a choice in the share-type dialog. p2 indexes into types, so types must list the share
 * types in the same order as the dialog's items. Type 2 opens a text prompt limited to 1 to 24
 * characters and shares each entered text through ShareChannelConsumer. Every other type shares at
 * once with empty text values.
 */
package app.competition

import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.ui.competition.ShareCompetitionActivity
import app.competition.model.CompetitionShare
import app.glide.showInputDialog
import app.event.InputRange

class ShareDialogHandler(val activity:ShareCompetitionActivity, val types: List<Int>): Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(p1: MaterialDialog, p2: Int, p3: CharSequence) {
        val intValue = types[p2]
        // This share type first asks for the account name
        if (intValue == 2) {
            // The prompt's subscription is kept in the activity's disposables.
            activity.disposables.add(showInputDialog(activity, "微信公众号名称", "", true, InputRange("微信公众号名称", min = 1, max = 24))
                .doOnNext(ShareChannelConsumer(this, intValue))
                .subscribe())
        } else {
            ShareCompetitionActivity.share(activity, CompetitionShare(intValue, "", ""))
        }
    }
}

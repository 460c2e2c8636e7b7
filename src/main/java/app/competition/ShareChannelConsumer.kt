/*
 * Shares using the given type, with the entered text as the second CompetitionShare value and an
 * empty third value, from the owner's activity.
 */
package app.competition

import com.milerix.app.ui.competition.ShareCompetitionActivity
import app.competition.model.CompetitionShare
import io.reactivex.functions.Consumer

class ShareChannelConsumer(val owner: ShareDialogHandler, val type: Int) : Consumer<String> {
    override fun accept(it: String) {
        ShareCompetitionActivity.share(owner.activity, CompetitionShare(type, it, ""))
    }
}

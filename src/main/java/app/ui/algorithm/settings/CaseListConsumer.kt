package app.ui.algorithm.settings

import com.milerix.app.ui.algorithm.CaseListActivity
import com.milerix.app.ui.person.setting.algorithm.AlgorithmSessionListActivity
import app.algorithm.item.SessionSummaryModel
import io.reactivex.functions.Consumer

/**
 * Opens the case list for one session, passing its id and download count.
 */
class CaseListConsumer(
    private val activity: AlgorithmSessionListActivity,
    private val item: SessionSummaryModel,
) : Consumer<Boolean> {
    // The emitted value is ignored; any emission opens the case list.
    override fun accept(verified: Boolean?) {
        CaseListActivity.start(activity, item.id, item.downloadCount)
    }
}

/*
 * Starts an upgrade for one session. It clears the session's tags, requests the upgrade and passes
 * the result through DownloadResultMapper. It then applies retry and scheduling, and resets the
 * buttons through UpgradeResultConsumer once a value arrives.
 */
package app.algorithm.session.upgrade

import com.milerix.app.ui.algorithm.session.SessionDetailActivity

import app.algorithm.sync.UpgradeSessionRequest
import app.flow.asShort
import app.puzzle.model.AlgorithmSessionModel
import app.util.retryWithBackOffDelay

class UpgradeSessionAction(
    val activity: SessionDetailActivity,
    private val session: AlgorithmSessionModel
) : (String) -> Unit {
    override fun invoke(tag: String) {
        with(activity) {
            session.clearTags()
            val request = UpgradeSessionRequest(this, session.id)
            // A false result becomes a NotFound error here, so retryWithBackOffDelay sees it as a
            // failure rather than a value.
            val observable = request.get().flatMap(DownloadResultMapper)
            val scheduled = observable.retryWithBackOffDelay().asShort(true)
            val subscription = scheduled.doOnNext(UpgradeResultConsumer(this@UpgradeSessionAction)).subscribe()

            // Registers the subscription with the activity's disposables so it is tracked with the
            // activity's other subscriptions.
            disposables().add(subscription)
        }
    }
}

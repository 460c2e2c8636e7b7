/*
 * Decides whether a session needs downloading and, when allowed, downloads it. The remote session
 * from SessionFetcher is compared with the local AlgorithmSession's version. A newer one passes an
 * access gate and then goes through DownloadAlgorithmRequest, emitting true, while an equal or
 * older one emits false. A remote session marked deleted fails with NotFoundException. itemsOf
 * turns true into an AlgorithmSessionAdded event.
 */
package app.algorithm.sync

import android.app.Activity
import android.content.Context
import app.billing.state.AppException
import app.box.meta.AlgorithmSessionInfo_
import app.box.meta.StoreManager
import app.event.AlgorithmSessionAdded
import app.algorithm.dao.AlgorithmSessionDao
import app.flow.justObservable
import app.migration.SessionManager
import app.request.CacheBackedRequest
import app.session.ConfirmAction
import app.session.SessionIdCollector
import app.session.SessionDeleter
import app.session.TrueMapper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.milerix.app.R
import com.milerix.app.box.AlgorithmSession
import io.reactivex.Observable

data class UpgradeSessionRequest(
    private val context: Context,
    private val id: String,
) : CacheBackedRequest<Boolean>() {


    override fun getState(): Int {
        return 2
    }

    override fun itemsOf(data: Boolean): List<Any> {
        return if (data) {
            listOf(AlgorithmSessionAdded(id))
        } else emptyList<Any>()
    }


    override fun action(): Observable<Boolean> {

        val boxStore = StoreManager.boxFor<AlgorithmSession>().query().equal(AlgorithmSessionInfo_.sid, id)
            .build().findFirst()

        // A missing local row counts as version 0, so any remote version above 0 is downloaded; a
        // local 2 against a remote 3 also downloads.
        val versionCode = boxStore?.versionCode ?: 0

        return SessionFetcher(id).request()
            .flatMap({
                if (it.deleted) {
                    throw AppException.NotFoundException
                }
                if (it.version_code > versionCode) {
                    val sessionId = it.id
                    val allowed: Observable<Boolean> =
                        if (!SessionDeleter.pendingSessionIds.contains(sessionId) && !SessionManager.isPaid()) {
                            // Without a current session, three stored sessions are the limit before registering
                            if (SessionManager.currentUser == null &&
                                AlgorithmSessionDao.box.query().build().count().toInt() >= 3
                            ) {
                                val dialog = MaterialDialog(context, ModalDialog)
                                dialog.message(R.string.register_download_algorithm)
                                dialog.positiveButton(click = ConfirmAction(context))
                                dialog.show()

                                // Emits nothing, so neither true nor false reaches itemsOf and no
                                // download happens.
                                Observable.empty()
                            } else if (context is Activity) {
                                // From an Activity, the id is passed to SessionIdCollector before
                                // the download starts.
                                Observable.just(Unit)
                                    .map(TrueMapper)
                                    .doOnNext(SessionIdCollector(sessionId))
                            } else {
                                true.justObservable()
                            }
                        } else {
                            true.justObservable()
                        }
                    allowed.flatMap(DownloadAlgorithmRequest(it))
                } else {
                    false.justObservable()
                }
            }, false, Int.MAX_VALUE)
    }

}

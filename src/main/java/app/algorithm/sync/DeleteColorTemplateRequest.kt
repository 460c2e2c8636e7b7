/*
 * Marks a color template as removed, locally and, for paid users, in the "color_template"
 * Firestore collection. action2 loads the template by id. With status -2 the row is simply
 * deleted. Otherwise status, timestamp and isSynced are rewritten and the row is saved. The remote
 * update runs in the background under SessionManager.disposables, so the returned Observable does
 * not wait for it.
 */
package app.algorithm.sync

import app.algorithm.dao.ColorTemplateInfo
import app.box.meta.StoreManager
import app.event.ColorTemplateRemoved
import app.flow.catchErrorWithRetry
import app.flow.documentRef
import app.flow.updateDocument
import app.glide.canSync
import app.migration.SessionManager
import app.puzzle.model.RemoveColorTemplateModel
import app.request.CacheBackedRequest
import com.milerix.app.box.ColorTemplate
import io.objectbox.kotlin.boxFor
import io.reactivex.Observable

class DeleteColorTemplateRequest(
    private val id: String
) : CacheBackedRequest<Unit>() {

    override fun action2(): Observable<Unit> {
        val colorTemplateInfo = ColorTemplateInfo.findById(id)
        // Stays empty when no template has this id, so the request then completes without a value.
        var rxTasks = Observable.empty<Unit>()
        if (colorTemplateInfo != null) {
            val task = documentRef("color_template").document(id)
                .updateDocument(RemoveColorTemplateModel())
            if (colorTemplateInfo.status == -2) {
                // Only the local record is removed, nothing is synced
                StoreManager.openStore(SessionManager.userId, true).boxFor<ColorTemplate>()
                    .remove(colorTemplateInfo)
            } else {
                // Unpaid users get status -1 only when canSync holds; otherwise the stored status
                // is kept.
                if (!SessionManager.isPaid()) {
                     if (colorTemplateInfo.canSync) {
                        colorTemplateInfo.status = -1
                    }
                } else {
                    colorTemplateInfo.status = 0
                }
                colorTemplateInfo.timestamp = System.currentTimeMillis()
                colorTemplateInfo.isSynced = true
                StoreManager.openStore(SessionManager.userId, true).boxFor<ColorTemplate>().put(colorTemplateInfo)
                if (SessionManager.isPaid()) {
                    // Only paid users subscribe to the remote update, wrapped by
                    // catchErrorWithRetry and held in SessionManager.disposables.
                    SessionManager.disposables.add(task.catchErrorWithRetry().subscribe())
                }
            }
            rxTasks = Observable.just(colorTemplateInfo).map { Unit }
        }
        return rxTasks
    }

    override fun itemsOf(data: Unit): List<Any> {
        return listOf(ColorTemplateRemoved(id))
    }

}

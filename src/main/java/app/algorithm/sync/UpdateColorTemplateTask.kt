/*
 * Renames or re-serializes a cached color template. If the name or serialization differ, it
 * updates the local row and, for paid sessions, the color_template document in the background,
 * then emits Unit for a ColorTemplateChanged event.
 */
package app.algorithm.sync

import app.algorithm.dao.ColorTemplateDao
import app.box.meta.StoreManager
import app.event.ColorTemplateChanged
import app.flow.catchErrorWithRetry
import app.flow.documentRef
import app.flow.justObservable
import app.flow.updateDocument
import app.glide.canSync
import app.migration.SessionManager
import app.puzzle.model.UpdateColorTemplateModel
import app.request.CacheBackedRequest
import com.milerix.app.box.ColorTemplate
import io.reactivex.Observable

class UpdateColorTemplateTask(
    private val id: String,
    private val name: String,
    private val serialization: String,
) : CacheBackedRequest<Unit>() {
    override fun itemsOf(data: Unit) = listOf(ColorTemplateChanged(id, name))

    override fun action2(): Observable<Unit> {
        var localChanged = false
        // A missing template, or an identical name and serialization, completes empty with no save
        // and no remote call.
        val cached = ColorTemplateDao.findById(id) ?: return Observable.empty()
        if (cached.name != name || cached.serialization != serialization) localChanged = true
        if (!localChanged) return Observable.empty()
        val updateObservable = documentRef("color_template").document(id)
            .updateDocument(UpdateColorTemplateModel(name, serialization))

        // -1 marks an unpaid change only when canSync allows it; a paid change resets status to 0
        // before the save.
        if (!SessionManager.isPaid) {
            if (cached.canSync) cached.status = -1
        } else {
            cached.status = 0
        }
        cached.updated = System.currentTimeMillis()
        cached.name = name
        cached.serialization = serialization
        StoreManager.openStore(SessionManager.userId, true).boxFor(ColorTemplate::class.java).put(cached)
        if (SessionManager.isPaid) updateObservable.catchErrorWithRetry()
            .subscribe().bindObserver(SessionManager)
        return Unit.justObservable()
    }
}

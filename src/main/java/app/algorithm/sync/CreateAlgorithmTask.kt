/*
 * Creates a color template under a fresh id and writes it to the session store at once. For paid
 * sessions it also sends a ColorTemplateModel for the signed-in user. The returned observable
 * emits the new id, which itemsOf wraps in a ColorTemplateAdded event.
 */
package app.algorithm.sync

import app.api.ColorTemplateRefMapper
import app.api.IdentityMapper
import app.box.meta.ColorTemplateInfo
import app.event.ColorTemplateAdded
import app.flow.justObservable
import app.flow.setDataForCurrentUser
import app.glide.updateWithQuery
import app.migration.SessionManager
import app.puzzle.model.ColorTemplateModel
import app.request.CacheBackedRequest
import app.storage.IdGenerator
import com.milerix.app.box.ColorTemplate
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable

class CreateAlgorithmTask(
    private val name: String,
    private val version: Int,
    private val serialization: String,
) : CacheBackedRequest<String>() {
    override fun getState() = 2

    override fun itemsOf(data: String) = listOf(ColorTemplateAdded(data))

    override fun action2(): Observable<String> {
        val id = IdGenerator.newId()
        // The new row gets the given name, the version (stored as puzzle) and the serialization,
        // with an empty description.
        SessionManager.store.boxFor(ColorTemplate::class.java).updateWithQuery(ColorTemplate(), ColorTemplateInfo.sid, id) {
            this.name = this@CreateAlgorithmTask.name
            this.puzzle = this@CreateAlgorithmTask.version
            this.serialization = this@CreateAlgorithmTask.serialization
            this.templateDescription = ""
        }
        if (SessionManager.isPaid) {
            val userId = FirebaseAuth.getInstance().uid
            // With no signed-in Firebase user (uid null or empty) nothing is sent remotely, yet
            // the local row is kept and the id is still emitted.
            val observable = if (userId?.isNotEmpty() == true) setDataForCurrentUser(ColorTemplateModel(
                id = id,
                userId = userId,
                puzzle = version,
                name = name,
                templateDescription = "",
                serialization = serialization,
            ), ColorTemplateRefMapper(id, version, name, serialization)).map(IdentityMapper)
            else Observable.empty<Any>()
            observable.subscribe().bindObserver(SessionManager)
        }
        return id.justObservable()
    }
}

/*
 * Decodes one document snapshot into a ColorTemplateModel wrapped in a one-item Observable, or an
 * Observable failing with ApiThrowable.NotFound when the document is missing or has no data.
 */
package app.api

import app.api.error.ApiThrowable
import app.puzzle.model.ColorTemplateModel
import app.flow.ensureServerSnapshot
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Converts snapshot to [ColorTemplateModel]
 */
object SnapshotToModel : Function<DocumentSnapshot, Any> {
    override fun apply(it: DocumentSnapshot): Observable<*> {
        // Runs before the data is read, so anything it enforces on the snapshot applies before a
        // model is built.
        it.ensureServerSnapshot()
        val data = it.data
        val model = if (data != null && it.exists()) {
            data["id"] = it.id
            GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), ColorTemplateModel::class.java)
        } else null
        return if (model != null) Observable.just(model) else Observable.error<ColorTemplateModel>(ApiThrowable.NotFound)
    }
}

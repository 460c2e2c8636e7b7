/*
 * Decodes the documents of a query snapshot into SolveModel objects and returns them as a plain
 * Model list.
 */
package app.api

import app.remote.model.Model
import app.model.solve.SolveModel
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

/** Map a query to a list of solve models */
object QueryToSurveys : Function<QuerySnapshot, List<Model>> {
    override fun apply(t: QuerySnapshot): List<Model> {
        return t.mapNotNull {
            // Documents with null data, or that fail exists(), are skipped rather than decoded.
            it.data?.takeIf { _ -> it.exists() }?.let { data ->
                GsonHolder.gson.fromJson(app.util.helpers.CommonHelpers.putAndConvertValue(it, data, "id", data), SolveModel::class.java)
            }
        }
    }
}

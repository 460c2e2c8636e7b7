/*
 * Converts a query snapshot's document changes into ColorTemplateModel objects wrapped in
 * TypedItem, each tagged with a numeric change kind.
 */
package app.api

import app.remote.model.TypedItem
import app.puzzle.model.ColorTemplateModel
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

/** Get models from document changes that have no pending local writes */
object DocumentChangesToPosts : Function<QuerySnapshot, List<TypedItem<ColorTemplateModel>>> {
    override fun apply(t: QuerySnapshot): List<TypedItem<ColorTemplateModel>> {
        return t.documentChanges.filterNot { it.document.metadata.hasPendingWrites() }.mapNotNull {
            // A missing document or null data gives null, which mapNotNull drops. Otherwise Gson
            // decodes the map after it goes through CommonHelpers.putAndConvertValue with the key
            // "id".
            val post = it.document.data?.takeIf { _ -> it.document.exists() }
                    ?.let { map -> GsonHolder.gson.fromJson(app.util.helpers.CommonHelpers.putAndConvertValue(it.document, map, "id", map), ColorTemplateModel::class.java) }

            post?.let { nonnull ->
                val type = when (it.type) {
                    DocumentChange.Type.ADDED -> 1
                    DocumentChange.Type.MODIFIED -> 2
                    DocumentChange.Type.REMOVED -> 3
                }
                TypedItem(nonnull, type, it.document.metadata.hasPendingWrites())
            }
        }
    }
}

/*
 * Maps each document change in a query snapshot to a TypedItem holding a MessageModel, in the
 * snapshot's change order. The change kind becomes a numeric type code. The document data gets its
 * id and is converted into the model through the shared Gson by way of a JSON tree. Changes that
 * have not yet reached the server are flagged as selected.
 */
package app.api

import app.remote.model.TypedItem
import message.model.MessageModel
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

/**
 * Converts the document changes of a [QuerySnapshot] to [TypedItem]s holding [MessageModel]s.
 */
class ChangesToList(private val query: Query) : Function<QuerySnapshot, List<TypedItem<MessageModel>>> {
    override fun apply(it: QuerySnapshot) = it
        .documentChanges
        .map {
            val type = when (it.type) {
                DocumentChange.Type.ADDED -> 1
                DocumentChange.Type.MODIFIED -> 2
                DocumentChange.Type.REMOVED -> 3
            }

            val document = it.document
            // Pending writes mean the change has not yet been confirmed by the server; for such
            // documents, created is overwritten with the device's current time.
            val isLocal = document.metadata.hasPendingWrites()

            val normalizedData = it.document
                .data
                .also {
                    it["id"] = document.id
                    if (isLocal)
                        it["created"] = Timestamp.now()
                }.let { GsonHolder.gson.toJsonTree(it) }
                .let { GsonHolder.gson.fromJson(it, MessageModel::class.java) }

            TypedItem(
                item = normalizedData,
                type = type,
                selected = isLocal
            )
        }
}

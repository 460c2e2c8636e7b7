/*
 * Passes a key to idFunction, casts the result to CollectionReference and returns the document
 * named by item.id; any other result throws ClassCastException.
 */
package app.api

import app.remote.model.ModelWithId
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference

class DocumentRefFactory(
    private val idFunction: (String) -> Any,
    private val item: ModelWithId
): (String) -> DocumentReference {
    override fun invoke(it: String): DocumentReference = (idFunction(it) as CollectionReference)
        .document(item.id)
}

/*
 * Maps an id to the solves subcollection of that id's document within "user_data".ref.
 */
package app.api

import app.flow.ref
import com.google.firebase.firestore.CollectionReference

object SolvesRefFactory2 : (String) -> CollectionReference {
    override fun invoke(it: String): CollectionReference = "user_data".ref
        .document(it)
        .collection("solves")
}

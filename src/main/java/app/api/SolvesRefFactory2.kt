package app.api

import app.flow.documentRef
import com.google.firebase.firestore.CollectionReference

object SolvesRefFactory2 : (String) -> CollectionReference {
    /**
     * Given a user id, yields the solves subcollection under user_data/{id}.
     */
    override fun invoke(it: String): CollectionReference = documentRef("user_data")
        .document(it)
        .collection("solves")
}

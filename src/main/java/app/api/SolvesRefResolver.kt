/*
 * Resolves a user id to user_data, then that user's document, then its solves subcollection.
 */
package app.api

import app.flow.documentRef
import com.google.firebase.firestore.CollectionReference

object SolvesRefResolver : Function1<String, CollectionReference> {
  override fun invoke(it: String): CollectionReference {
    return documentRef("user_data").document(it).collection("solves")
  }
}

package app.api

import app.flow.documentRef
import com.google.firebase.firestore.CollectionReference

/** Utility class that is just a function specifically to get references to a user's solve data. */
object SolvesCollectionRef2 : (String) -> CollectionReference {
  /**
   * Builds user_data/{userId}/solves, e.g. "u1" gives user_data/u1/solves.
   */
  override fun invoke(userId: String): CollectionReference {
    return documentRef("user_data").document(userId).collection("solves")
  }
}

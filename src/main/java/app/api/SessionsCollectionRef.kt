package app.api

import app.flow.documentRef
import com.google.firebase.firestore.CollectionReference

/** Utility class that is just a function specifically to get references to a user's session data. */
object SessionsCollectionRef : (String) -> CollectionReference {
  /**
   * Builds user_data/{userId}/sessions, e.g. "u1" gives user_data/u1/sessions.
   */
  override fun invoke(userId: String): CollectionReference {
    return documentRef("user_data").document(userId).collection("sessions")
  }
}

package app.api

import com.google.firebase.firestore.Query as FirestoreQuery
import java.util.Locale

/** Narrows a query to documents whose lower-cased username equals [username]. */
class UsernameLowerFilter(private val username: String) : (FirestoreQuery) -> FirestoreQuery {
  override fun invoke(input: FirestoreQuery): FirestoreQuery {
    // Locale.US keeps lower-casing independent of the device locale, e.g. "Alice" becomes "alice".
    val filter = username.lowercase(Locale.US)
    return input.whereEqualTo("username_lower", filter)
  }
}

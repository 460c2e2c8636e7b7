package app.api

import app.model.topic.FirebaseReview
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function as RxFunction

/** A Function implementation that converts Snapshots into a list of FirebaseReviews. */
object CommentSnapshotListMapper : RxFunction<Any, List<FirebaseReview?>> {
  /** Maps an input QuerySnapshot to a list of FirebaseReviews. */
  override fun apply(input: Any): List<FirebaseReview?> {
    // Input must be a QuerySnapshot, or the cast throws.
    val snapshot = input as QuerySnapshot
    val result = ArrayList<FirebaseReview>()

    // Documents that do not exist are skipped. An empty query gives an empty list.
    for (topicSnapshot in snapshot) {
      val obj = topicSnapshot.data
      val model =
        if (!topicSnapshot.exists()) {
          null
        } else {
          obj["id"] = topicSnapshot.id
          val withId = GsonHolder.gson.toJsonTree(obj)
          GsonHolder.gson.fromJson(withId, FirebaseReview::class.java)
        }

      if (model != null) {
        result.add(model)
      }
    }

    // Returns only the models; the snapshots are not kept.
    return result
  }
}

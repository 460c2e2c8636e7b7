package app.api

import app.api.error.ApiThrowable
import app.following.model.UserFollowingModel
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function as RxFunction

/** A Function implementation that converts a DocumentSnapshot into a UserFollowingModel. */
object FetchPageMapper : RxFunction<DocumentSnapshot, Observable<UserFollowingModel>> {
  /** Converts the input DocumentSnapshot to an Observable of UserFollowingModel. */
  override fun apply(input: DocumentSnapshot): Observable<UserFollowingModel> {
    val snapshot = input
    val obj = snapshot.data

    // A null or missing document emits ApiThrowable.NotFound instead of a model.
    return if (obj == null || !snapshot.exists()) {
      Observable.error<UserFollowingModel>(ApiThrowable.NotFound)
    } else {
      // Adds the document id, which the stored fields lack.
      obj["id"] = snapshot.id
      val withId = GsonHolder.gson.toJsonTree(obj)
      Observable.just(GsonHolder.gson.fromJson(withId, UserFollowingModel::class.java))
    }
  }
}

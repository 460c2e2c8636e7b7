/*
 * Turns one Firestore document into a one-item Observable of TopicModel, or an
 * ApiThrowable.NotFound error when the document is absent.
 */
package app.api

import app.api.error.ApiThrowable
import app.model.topic.TopicModel
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function as RxFunction

/** A Function implementation that converts a DocumentSnapshot into an Observable of TopicModel. */
object RoomDocumentMapper : RxFunction<DocumentSnapshot, Observable<TopicModel>> {
  override fun apply(rawSnapshot: DocumentSnapshot): Observable<TopicModel> {
    val snapshot = rawSnapshot as DocumentSnapshot
    val obj = snapshot.data

    return if (obj == null || !snapshot.exists()) {
      Observable.error<TopicModel>(ApiThrowable.NotFound)
    } else {
      // The id lives outside the document's fields, so it is added under "id" for Gson to fill the
      // model's id.
      obj["id"] = snapshot.id
      val withId = GsonHolder.gson.toJsonTree(obj)
      Observable.just(GsonHolder.gson.fromJson(withId, TopicModel::class.java))
    }
  }
}

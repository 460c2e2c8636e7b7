/*
 * Turns one Firestore document into a one-item Observable of AlgorithmSessionModel, or an
 * ApiThrowable.NotFound error when the document is absent.
 */
package app.api

import app.api.error.ApiThrowable
import app.puzzle.model.AlgorithmSessionModel
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function as RxFunction

/**
 * A Function implementation that converts a DocumentSnapshot into an Observable of
 * AlgorithmSessionModel.
 */
object FetchRoomMapper : RxFunction<DocumentSnapshot, Observable<AlgorithmSessionModel>> {
  override fun apply(input: DocumentSnapshot): Observable<AlgorithmSessionModel> {
    val snapshot = input as DocumentSnapshot
    val obj = snapshot.data

    return if (obj == null || !snapshot.exists()) {
      Observable.error<AlgorithmSessionModel>(ApiThrowable.NotFound)
    } else {
      // The id is copied into the data map first so the parsed model carries the document's id,
      // which Firestore keeps outside the fields.
      obj["id"] = snapshot.id
      val withId = GsonHolder.gson.toJsonTree(obj)
      Observable.just(GsonHolder.gson.fromJson(withId, AlgorithmSessionModel::class.java))
    }
  }
}

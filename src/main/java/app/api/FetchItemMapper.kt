/*
 * Turns one Firestore document into a one-item Observable of AlgorithmNoteModel, or a NotFound
 * error when the document is absent.
 */
package app.api

import app.api.error.ApiThrowable
import app.puzzle.model.AlgorithmNoteModel
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function as RxFunction

/** A Function implementation that converts a DocumentSnapshot into an Observable of AlgorithmNoteModel. */
object FetchItemMapper : RxFunction<DocumentSnapshot, Observable<AlgorithmNoteModel>> {
  override fun apply(input: DocumentSnapshot): Observable<AlgorithmNoteModel> {
    val snapshot = input
    val obj = snapshot.data

    return if (obj == null || !snapshot.exists()) {
      Observable.error<AlgorithmNoteModel>(ApiThrowable.NotFound)
    } else {
      // The document id is not part of its data, so it is written under "id" before Gson parses
      // the map into the model.
      obj["id"] = snapshot.id
      val withId = GsonHolder.gson.toJsonTree(obj)
      Observable.just(GsonHolder.gson.fromJson(withId, AlgorithmNoteModel::class.java))
    }
  }
}

/*
 * Reads one Firestore document into a SolveModel for an RxJava flatMap step. ensureServerSnapshot
 * runs on the document before any parsing. A document that is missing or empty becomes an error
 * rather than an item.
 */
package app.api

import app.billing.state.AppException
import app.flow.ensureServerSnapshot
import app.model.solve.SolveModel
import app.remote.model.Model
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

object ModelMapper2 : Function<DocumentSnapshot, Observable<SolveModel>> {
  override fun apply(document: DocumentSnapshot): Observable<SolveModel> {
    document.ensureServerSnapshot()
    val data = document.data
    val model = if (data != null && document.exists()) {
      GsonHolder.gson.fromJson(CommonHelpers.putAndConvert(document, data, "id", data), SolveModel::class.java)
    } else {
      null
    }
    return if (model != null) {
      Observable.just(model)
    } else {
      // The stream fails with NotFoundException instead of completing empty, so subscribers must
      // handle that error.
      Observable.error(AppException.NotFoundException)
    }
  }
}

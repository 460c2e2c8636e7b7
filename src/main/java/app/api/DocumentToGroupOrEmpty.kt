package app.api

import app.api.error.ApiThrowable
import app.model.solve.BriveRiaModel
import app.flow.ensureServerSnapshot
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

object DocumentToGroupOrEmpty : Function<DocumentSnapshot, Observable<BriveRiaModel>> {
    override fun apply(it: DocumentSnapshot): Observable<BriveRiaModel> {
        it.ensureServerSnapshot()
        // A missing or data-less document yields a NotFound error rather than completing empty.
        // Otherwise exactly one BriveRiaModel is emitted.
        return it.data?.takeIf { _ ->
            it.exists()
        }?.let { data ->
            GsonHolder.gson.fromJson(app.util.helpers.CommonHelpers.putAndConvert(it, data, "id", data), BriveRiaModel::class.java)
        }?.run {
            Observable.just(this)
        } ?: Observable.error(ApiThrowable.NotFound)
    }
}

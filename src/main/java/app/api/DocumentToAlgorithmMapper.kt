package app.api

import app.billing.state.AppException
import app.following.model.SimpleUserModel
import app.util.helpers.CommonHelpers

object DocumentToAlgorithmMapper : io.reactivex.functions.Function<d.i.d.t.h, io.reactivex.Observable<SimpleUserModel>> {
    override fun apply(snapshot: d.i.d.t.h): io.reactivex.Observable<SimpleUserModel> {
        val map = snapshot.b()
        // A missing document or null data gives AppException.NotFound; otherwise
        // decodeAsObservable decodes the converted JSON.
        return if (map != null && snapshot.a()) {
            CommonHelpers.decodeAsObservable(
                CommonHelpers.putAndConvert(snapshot, map, "id", map),
                SimpleUserModel::class.java
            )
        } else {
            io.reactivex.Observable.error(AppException.NotFound)
        }
    }
}

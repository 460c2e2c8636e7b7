package app.api

import app.billing.state.AppException
import app.flow.ensureServerSnapshot
import app.util.helpers.CommonHelpers

object SingleDocumentMapper2 : io.reactivex.functions.Function<d.i.d.t.h, io.reactivex.Observable<SyncModel>> {
    override fun apply(snapshot: d.i.d.t.h): io.reactivex.Observable<SyncModel> {

        // Runs first, so it sees the snapshot even when the document is missing.
        ensureServerSnapshot(snapshot)
        val map = snapshot.b()
        val typedResponse = if (map != null && snapshot.a()) {
            val json = CommonHelpers.putAndConvert(snapshot, map, "id", map)
            GsonProvider.gson().fromJson(json, SyncModel::class.java)
        } else null
        // Missing document, null data or a null decode all end in AppException.NotFound.
        return typedResponse?.let { model ->
            io.reactivex.Observable.just(model)
        } ?: io.reactivex.Observable.error(AppException.NotFound)
    }
}

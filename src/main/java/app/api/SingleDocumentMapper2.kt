package app.api

import app.billing.state.AppException
import app.flow.ensureServerSnapshot
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.DocumentSnapshot

object SingleDocumentMapper2 : l4.d.x.f<DocumentSnapshot, l4.d.k<SyncModel>> {
    override fun apply(snapshot: DocumentSnapshot): l4.d.k<SyncModel> {

        // Runs first, so it sees the snapshot even when the document is missing.
        snapshot.ensureServerSnapshot()
        val map = snapshot.data
        val typedResponse = if (map != null && snapshot.exists()) {
            val json = CommonHelpers.putAndConvert(snapshot, map, "id", map)
            GsonHolder.gson.b(json, SyncModel::class.java)
        } else null
        // Missing document, null data or a null decode all end in AppException.NotFound.
        return typedResponse?.let { model ->
            l4.d.y.e.d.u(model)
        } ?: l4.d.k.t(AppException.NotFound)
    }
}

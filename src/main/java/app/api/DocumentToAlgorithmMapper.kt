package app.api

import app.billing.state.AppException
import app.following.model.SimpleUserModel
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.DocumentSnapshot

object DocumentToAlgorithmMapper : l4.d.x.f<DocumentSnapshot, l4.d.k<SimpleUserModel>> {
    override fun apply(snapshot: DocumentSnapshot): l4.d.k<SimpleUserModel> {
        val map = snapshot.data
        // A missing document or null data gives AppException.NotFound; otherwise
        // decodeAsObservable decodes the converted JSON.
        return if (map != null && snapshot.exists()) {
            CommonHelpers.decodeAsObservable(
                CommonHelpers.putAndConvert(snapshot, map, "id", map),
                SimpleUserModel::class.java
            )
        } else {
            l4.d.k.t(AppException.NotFound)
        }
    }
}

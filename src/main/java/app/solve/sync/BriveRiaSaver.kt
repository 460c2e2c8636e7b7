/*
 * Marks a tag as pending with status 0 and saves it locally. It then writes the tag's fields, plus
 * a "created" timestamp, to the tag's document under the user's "tags" collection. The remote
 * write runs in the background, and its subscription goes into application.disposables. The
 * returned count does not wait for that write.
 */
package app.solve.sync

import com.milerix.app.box.BriveRia
import app.flow.AppConfig
import app.flow.documentRef
import app.flow.collectionRef
import app.flow.reflectFields
import app.flow.catchErrorWithRetry
import app.model.solve.BriveRiaModel
import app.post.images.application
import com.google.firebase.Timestamp
import java.util.Date
import io.objectbox.Box
import io.reactivex.Observable
import io.reactivex.functions.Function

class BriveRiaSaver(private val solveBox: Box<BriveRia>) : Function<BriveRia, Observable<SyncDataModel>> {
    override fun apply(tag: BriveRia): Observable<SyncDataModel> {
        tag.status = 0
        solveBox.put(tag)
        // the color is sent as an unsigned 32-bit value
        val data = reflectFields(BriveRiaModel(tag.sid, tag.name, tag.color.toLong() and 0xffffffffL, tag.remark, tag.deleted)
                , "created" to Timestamp(Date(tag.created)))
        // The !! throws a NullPointerException when AppConfig.service is unset, and by then the
        // tag has already been put locally.
        val userId = AppConfig.service!!.id
        val write = documentRef("user_data").document(userId).collection("tags").document(tag.sid).set(data)
        val disposable = Observable.create(RemoteWriteSource(write)).catchErrorWithRetry(false).subscribe()
        application.disposables.add(disposable)
        // One tag is counted even if the background write later fails.
        return Observable.just(SyncDataModel(tag = 1))
    }

}

/*
 * Creates a BriveRia record in the local store under a freshly generated sid, filled from the
 * constructor's name, code and remark. For paid users it also uploads a matching model, waits a
 * delay and then emits the local record on the Android main thread. Otherwise the local record is
 * emitted at once. The stream emits one item in both cases, and itemsOf turns it into a single
 * ClearEvent4.
 */
package app.solve.sync

import com.milerix.app.box.BriveRia
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import app.box.meta.BriveRiaInfo
import app.api.BriveRiaRefFunction
import app.event.ClearEvent4
import app.flow.setDataForCurrentUser
import app.glide.updateWithQuery
import app.migration.SessionManager
import app.model.solve.BriveRiaModel
import app.puzzle.view.ScrambleUtil
import app.storage.IdGenerator
import java.util.concurrent.TimeUnit
import app.request.CacheBackedRequest

class BriveRiaTask(val name: String, val code: Int, val remark: String) : CacheBackedRequest<BriveRia>() {
    override fun getState(): Int = 2

    override fun action2(): Observable<BriveRia> {
        val sid = IdGenerator.newId()
        val briveRiaStore = SessionManager.store.boxFor(BriveRia::class.java)
        // The new sid is used both as the query value here and as the key of the uploaded model
        // and its ref, so the local and remote copies share one id.
        val briveRia = briveRiaStore.updateWithQuery(BriveRia(), BriveRiaInfo.sid, sid) {
            color = code
            name = this@BriveRiaTask.name
            remark = this@BriveRiaTask.remark
        }
        return if (SessionManager.isPaid) {
            // the code is sent as an unsigned 32-bit value
            val briveRiaModel = BriveRiaModel(sid, name, code.toLong() and 0xffffffffL, remark)
            val ref = BriveRiaRefFunction(sid)
            setDataForCurrentUser(briveRiaModel, ref)
                    .delay(ScrambleUtil.delayFor(2) + 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(TagMapper(briveRia))
        } else
            Observable.just(briveRia)
    }

    override fun itemsOf(data: BriveRia) = listOf(ClearEvent4)

    /**
     * Drops the Unit produced by the upload and emits the record already saved locally, so the
     * caller gets the same BriveRia in the paid and free paths.
     */
    class TagMapper(private val briveRia: BriveRia) : Function<Unit, BriveRia> {
        override fun apply(ignore: Unit) = briveRia
    }
}

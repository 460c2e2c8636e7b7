package app.solve.sync

import app.api.BriveRiaRefFunction
import app.box.meta.BriveRiaInfo
import app.event.BriveRiaModified
import app.flow.updateDataForUser
import app.glide.updateWithQuery
import app.migration.SessionManager
import app.model.solve.ModifyBriveRiaModel
import app.request.CacheBackedRequest
import com.milerix.app.box.BriveRia
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Edits an existing tag: the local row is changed first, then paid users also update the remote
 * document. Emits the locally stored tag.
 */
class BriveRiaUpdate(val id: String, val name: String, val color: Int, val remark: String) : CacheBackedRequest<BriveRia>() {
    override fun getState(): Int = 2

    override val isFresh: Boolean = true

    override fun action2(): Observable<BriveRia> {
        val briveRiaStore = SessionManager.store.boxFor(BriveRia::class.java)
        val briveRia = briveRiaStore.updateWithQuery(BriveRia(), BriveRiaInfo.sid, id) {
            this.name = this@BriveRiaUpdate.name
            this.color = this@BriveRiaUpdate.color
            this.remark = this@BriveRiaUpdate.remark
            this.updated = System.currentTimeMillis()
        }
        return if (SessionManager.isPaid) {
            // the color is sent as an unsigned 32-bit value, as when the tag was created
            updateDataForUser(ModifyBriveRiaModel(name, color.toLong() and 0xffffffffL, remark), BriveRiaRefFunction(id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(BriveRiaTask.TagMapper(briveRia))
        } else
            Observable.just(briveRia)
    }

    override fun itemsOf(data: BriveRia) = listOf(BriveRiaModified(data))
}

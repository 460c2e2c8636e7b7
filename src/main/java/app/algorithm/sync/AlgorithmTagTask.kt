/*
 * Looks up a cached algorithm tag, copies order into its color field and emits that tag; itemsOf
 * maps the emitted tag to an AlgorithmTagChanged event.
 */
package app.algorithm.sync

import app.algorithm.dao.AlgorithmTagDao
import app.event.AlgorithmTagChanged
import app.flow.justObservable
import app.request.CacheBackedRequest
import com.milerix.app.box.AlgorithmTag
import io.reactivex.Observable

class AlgorithmTagTask(
    private val id: String,
    private val order: Int?,
) : CacheBackedRequest<AlgorithmTag>() {

    override fun itemsOf(data: AlgorithmTag) = listOf(AlgorithmTagChanged(data))

    override fun action2(): Observable<AlgorithmTag> {
        // An unknown id completes empty, so no tag is emitted.
        val tag = AlgorithmTagDao.findById(id) ?: return Observable.empty()
        tag.color = order
        return tag.justObservable()
    }
}

/*
 * Loads every AlgorithmTag from the current user's store, groups the tags by puzzle in ascending
 * key order and emits one flattened DataList.
 */
package app.algorithm.sync

import com.milerix.app.box.AlgorithmTag
import io.reactivex.Observable

import app.box.meta.StoreManager
import app.migration.SessionManager
import app.data.DataList
import app.puzzle.solve.AlgorithmTagResult
import app.request.BaseRequest

internal class TagTreeSource : BaseRequest<AlgorithmTagResult>() {

    override fun fetch(): Observable<DataList<AlgorithmTagResult>> {
        val tag = StoreManager.openStore(SessionManager.userId, true).boxFor(AlgorithmTag::class.java)
        val tagResults = tag.query().build().find().groupBy { it.puzzle }.toSortedMap()
        val list = ArrayList<AlgorithmTagResult>()
        // one header row per group, followed by the group's tags
        for (it in tagResults) {
            // Header rows carry only the puzzle key, and tag rows carry only the tag. For tags
            // with puzzles 3, 1, 3, the list is header 1, tag, header 3, tag, tag.
            list.add(AlgorithmTagResult(null, it.key))
            it.value.forEach {
                list.add(AlgorithmTagResult(it, null))
            }
        }
        return Observable.just(DataList(list, null))
    }

}

package app.algorithm.sync

import app.api.GsonHolder
import app.algorithm.dao.AlgorithmTagDao
import app.box.meta.AlgorithmTagInfo
import app.flow.documentRef
import app.flow.getDocument
import app.glide.updateWithQuery
import app.migration.SessionManager
import app.puzzle.model.AlgorithmTagModel
import com.milerix.app.box.AlgorithmTag

/**
 * Starts one download per missing tag id from algorithm_tags and stores the tag locally; an id
 * already being fetched is not requested again until its fetch ends.
 */
object TagFetchGuard {
    private val pending = HashSet<String>()

    fun fetchTag(id: String) {
        if (pending.add(id)) {
            val disposable = getDocument(documentRef("algorithm_tags").document(id))
                .filter { it.exists() && it.data != null }
                .map { snapshot ->
                    val data = snapshot.data!!
                    data["id"] = snapshot.id
                    GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), AlgorithmTagModel::class.java)
                }
                .doFinally { pending.remove(id) }
                .subscribe { model ->
                    updateWithQuery(AlgorithmTagDao.box, AlgorithmTag(), AlgorithmTagInfo.sid, id, AlgorithmTagUpdater(model))
                }
            SessionManager.disposables.add(disposable)
        }
    }
}

/*
 * Creates a new algorithm tag. It first checks that the algorithm list holds at least one turn and
 * that the name passes validation. It then writes the tag to the local box under a freshly
 * generated id and sends the same data to the current user's remote record. The value emitted is
 * the locally saved tag, which itemsOf wraps in a TagAlgorithmAdded event.
 */
package app.algorithm.sync

import com.milerix.app.R
import com.milerix.app.box.AlgorithmTag
import io.reactivex.Observable
import io.reactivex.functions.Function

import app.algorithm.AlgorithmList
import app.algorithm.dao.AlgorithmTagDao
import app.api.AlgorithmTagRefFactory
import app.billing.state.AppException
import app.box.meta.AlgorithmTagInfo
import app.event.InputRange
import app.event.TagAlgorithmAdded
import app.event.TextValidator
import app.flow.AppConfig
import app.flow.getStringRes
import app.flow.setDataForCurrentUser
import app.glide.updateWithQuery
import app.puzzle.model.AlgorithmTagModel
import app.request.CacheBackedRequest
import app.util.IdGenerator
import puzzle.cube.notation.Turn

internal class AlgorithmTagSource(
    private val position: Int,
    private val name: String,
    private val algorithm: AlgorithmList,
    private val categoryId: Int?
) : CacheBackedRequest<AlgorithmTag>() {

    override fun getState(): Int
        = 2

    override val isFresh: Boolean = true

    override fun itemsOf(data: AlgorithmTag): List<Any> =
        listOf(TagAlgorithmAdded(data))

    override fun fetch(): Observable<AlgorithmTag> {
        // the algorithm needs at least one turn
        if (!algorithm.algorithms.any { it.algorithm is Turn }) {
            return Observable.error(AppException.MessageException(getStringRes(R.string.please_input_algorithms)))
        }
        // The save runs inside flatMap, so it happens only after validation emits. The local row
        // is written before setDataForCurrentUser is called, so it exists even if the remote write
        // later fails.
        val dash = TextValidator.validate(name, InputRange(getStringRes(R.string.name), 1, 12), 2).flatMap(Function { _: String ->
            val alg = algorithm.toSerialization(position)
            val algT = algorithm.toJson(position)
            val random = IdGenerator.newId()
            val save = updateWithQuery(AlgorithmTagDao.box, AlgorithmTag(), AlgorithmTagInfo.sid, random) {
                puzzle = position
                name = this@AlgorithmTagSource.name
                algorithm = alg
                serialization = algT
                color = categoryId
            }
            // AppConfig.service must be set at this point, because the !! throws if it is null.
            val userId = AppConfig.service!!.id
            // The remote model reuses the same generated id, so the local and remote copies share
            // one key. TagMapper discards the Unit result and emits the saved tag instead.
            setDataForCurrentUser(
                AlgorithmTagModel(random, position, userId, name, alg, algT),
                AlgorithmTagRefFactory(random)
            ).map(TagMapper<Unit, AlgorithmTag>(save))
        }, false, Int.MAX_VALUE)
        return dash
    }
}

/*
 * Looks up and stores algorithm cases in the ObjectBox box of the current session store, which is
 * resolved again on each access. Cases are found by sid, by unique id or by session. Binding hands
 * the entity to addItem together with this DAO.
 */
package app.algorithm.dao

import app.box.meta.AlgorithmCaseInfo
import app.glide.addItem
import app.migration.SessionManager
import app.util.helpers.CommonHelpers
import com.milerix.app.box.AlgorithmCase
import io.objectbox.Box
import io.objectbox.Property
import io.objectbox.kotlin.query

object AlgorithmCaseDao : EntityDao<AlgorithmCase> {

    override fun newEntity() = AlgorithmCase()
    override val sidProperty: Property<AlgorithmCase> get() = AlgorithmCaseInfo.sidProperty
    override val box: Box<AlgorithmCase> get() = SessionManager.instance.store.boxFor(AlgorithmCase::class.java)

    /**
     * Returns the first case with this sid that is not soft-deleted. findUnique below matches the
     * same sid without the deleted filter.
     */
    override fun findById(id: String) = box.query {
        equal(AlgorithmCaseInfo.sidProperty, id)
        equal(AlgorithmCaseInfo.deletedProperty, false)
    }.findFirst()

    /**
     * An empty id returns null without running a query. Any other id is matched against
     * uniqueIdProperty rather than sid, and the result is cast to a nullable case.
     */
    fun findByIdIfNotEmpty(id: String) = if(id.isNotEmpty()) CommonHelpers.queryFirst(box.query(), AlgorithmCaseInfo.uniqueIdProperty, id, "builder.build()") as AlgorithmCase? else null

    fun findBySession(sessionId: String)
    = box.query { equal(AlgorithmCaseInfo.sessionIdProperty, sessionId) }
        .find()

    /**
     * Matches on sid, soft-deleted cases included.
     */
    fun findUnique(key: String) = box.query { equal(AlgorithmCaseInfo.sidProperty, key) }.findUnique()

    override fun bind(entity: AlgorithmCase) {

        addItem(this, entity)
    }
}

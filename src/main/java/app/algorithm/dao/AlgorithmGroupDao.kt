/*
 * Gives algorithm groups a DAO over the box of the current session store. Groups are listed by
 * session id and bound through addItem.
 */
package app.algorithm.dao

import app.box.meta.AlgorithmGroupInfo
import app.glide.addItem
import app.migration.SessionManager
import com.milerix.app.box.AlgorithmGroup
import io.objectbox.Box
import io.objectbox.Property
import io.objectbox.kotlin.query

object AlgorithmGroupDao : EntityDao<AlgorithmGroup> {

    override fun newEntity() = AlgorithmGroup()
    override val sidProperty: Property<AlgorithmGroup> get() = AlgorithmGroupInfo.sidProperty
    override val box: Box<AlgorithmGroup> get() = SessionManager.instance.store.boxFor(
        AlgorithmGroup::class.java)

    /**
     * Returns null for every id without querying, so resolving a group through EntityDao.findById
     * yields nothing.
     */
    override fun findById(id: String): AlgorithmGroup? = null

    /**
     * Matches on session id only, with no deleted-flag condition, so the list includes every group
     * stored for that session.
     */
    fun findBySession(sessionId: String) = box.query {
        equal(AlgorithmGroupInfo.sessionIdProperty, sessionId) }
        .find()

    override fun bind(entity: AlgorithmGroup) {

        addItem(this, entity)
    }
}

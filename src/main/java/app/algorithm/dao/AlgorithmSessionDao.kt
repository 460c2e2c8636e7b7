/*
 * Gives algorithm sessions a DAO over the box of the current session store. Lookup uses the
 * generated sid property, and binding passes the entity with this DAO to addItem.
 */
package app.algorithm.dao

import app.box.meta.AlgorithmSessionInfo
import app.glide.addItem
import app.migration.SessionManager
import app.util.helpers.CommonHelpers
import com.milerix.app.box.AlgorithmSession
import io.objectbox.Box
import io.objectbox.Property

object AlgorithmSessionDao : EntityDao<AlgorithmSession> {

    override fun newEntity() = AlgorithmSession()
    override val sidProperty: Property<AlgorithmSession> get() = AlgorithmSessionInfo.sid
    override val box: Box<AlgorithmSession> get() = SessionManager.instance.store.boxFor(
        AlgorithmSession::class.java)

    /**
     * Same lookup shape as the note and tag DAOs: queryFirst on AlgorithmSessionInfo.sid, with the
     * result cast to a nullable session.
     */
    override fun findById(id: String) = CommonHelpers
        .queryFirst(box.query(), AlgorithmSessionInfo.sid, id, "builder.build()") as AlgorithmSession?

    override fun bind(entity: AlgorithmSession) {

        addItem(this, entity)
    }
}

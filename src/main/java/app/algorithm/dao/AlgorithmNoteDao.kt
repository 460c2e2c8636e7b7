/*
 * Gives algorithm notes a DAO over the box of the current session store. Lookup is by sid, and
 * binding passes the entity and this DAO to addItem.
 */
package app.algorithm.dao

import app.box.meta.AlgorithmNoteInfo
import app.glide.addItem
import app.migration.SessionManager
import app.util.helpers.CommonHelpers
import com.milerix.app.box.AlgorithmNote
import io.objectbox.Box
import io.objectbox.Property

object AlgorithmNoteDao : EntityDao<AlgorithmNote> {

    override fun newEntity() = AlgorithmNote()
    override val sidProperty: Property<AlgorithmNote> get() = AlgorithmNoteInfo.sidProperty
    override val box: Box<AlgorithmNote> get() = SessionManager.instance.store.boxFor(AlgorithmNote::class.java)

    /**
     * Hands a fresh query builder, the sid property and the id to CommonHelpers.queryFirst, then
     * casts the result to a nullable note.
     */
    override fun findById(id: String) = CommonHelpers
        .queryFirst(box.query(), AlgorithmNoteInfo.sidProperty, id, "builder.build()") as AlgorithmNote?

    override fun bind(entity: AlgorithmNote) {

        addItem(this, entity)
    }
}

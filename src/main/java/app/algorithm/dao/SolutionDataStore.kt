/*
 * Gives access to solution records in the current session store. It supports lookup by sid,
 * loading all records and creating empty entities, and `bind` passes an entity to `addItem`.
 * Unlike the sync repositories, it has no server field mapping.
 */
package app.algorithm.dao

import app.box.meta.SolutionInfo
import app.glide.addItem
import app.migration.SessionManager
import com.milerix.app.box.SolutionData
import io.objectbox.Box
import io.objectbox.Property

object SolutionDataStore : EntityDao<SolutionData> {

    override val box: Box<SolutionData>
        get() = SessionManager.instance.store.boxFor(SolutionData::class.java)

    override val sidProperty: Property<SolutionData>
        get() = SolutionInfo.sid

    fun findAll(): MutableList<SolutionData> {
        return box.query().build().find()
    }

    override fun findById(id: String): SolutionData? {
        return box.query().equal(SolutionInfo.sid, id).build().findFirst()
    }

    override fun bind(entity: SolutionData) {
        this.addItem(entity)
    }

    override fun newEntity(): SolutionData {
        return SolutionData()
    }
}

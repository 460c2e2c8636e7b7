/*
 * Gives algorithm tags a DAO over the box of the current session store. Lookup is by sid, and
 * binding passes the entity with this DAO to addItem.
 */
package app.algorithm.dao

import app.box.meta.AlgorithmTagInfo
import app.glide.addItem
import app.migration.SessionManager
import app.util.helpers.CommonHelpers
import com.milerix.app.box.AlgorithmTag
import io.objectbox.Box
import io.objectbox.Property

object AlgorithmTagDao : EntityDao<AlgorithmTag> {

    override fun newEntity() = AlgorithmTag()
    override val sidProperty: Property<AlgorithmTag> get() = AlgorithmTagInfo.sid
    override val box: Box<AlgorithmTag> get() = SessionManager.instance.store.boxFor(AlgorithmTag::class.java)

    /**
     * Matches AlgorithmTagInfo.sid against id through CommonHelpers.queryFirst and casts the
     * result to a nullable tag.
     */
    override fun findById(id: String) = CommonHelpers
        .queryFirst(box.query(), AlgorithmTagInfo.sid, id, "builder.build()") as AlgorithmTag?

    override fun bind(entity: AlgorithmTag) {

        addItem(this, entity)
    }
}

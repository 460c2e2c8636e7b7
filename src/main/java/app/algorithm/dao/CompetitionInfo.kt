/*
 * Stores competitions in the ObjectBox store, each holding a JSON copy of a UserCompetitionModel
 * in data plus one nullable Int field per event. setCompetitionItem and getItemValue map event key
 * strings to those fields, one for writing and one for reading. updateById forwards an id and an
 * action of the function type that ApplyCompetitionModel, SetCompetitionItem and
 * ResetCompetitionItem implement.
 */
package app.algorithm.dao

import app.box.meta.Competition_
import app.glide.updateById as updateEntityById
import app.glide.addItem
import app.remote.Gson
import app.competition.model.UserCompetitionModel
import app.migration.SessionManager
import com.milerix.app.box.Competition
import io.objectbox.Property
import io.objectbox.kotlin.boxFor

object CompetitionInfo : EntityDao<Competition> {
    override val sidProperty: Property<Competition> = Competition_.sid
    override fun newEntity() = Competition()
    override val box get() = SessionManager.instance.store.boxFor<Competition>()
    /**
     * The import alias keeps this call from resolving back to this member itself.
     */
    fun updateById(id: String, action: (Competition) -> Unit): Competition? =
        updateEntityById(id, action)

    // Unknown keys are ignored
    fun setCompetitionItem(
        item: Competition, key: String,
        value: Int?
    ) {
        // A null value clears the field, as ResetCompetitionItem does, while ApplyCompetitionModel
        // writes -1.
        when (key) {
            "cube2" -> item.cube2 = value
            "cube3" -> item.cube3 = value
            "cube4" -> item.cube4 = value
            "cube5" -> item.cube5 = value
            "cube6" -> item.cube6 = value
            "cube7" -> item.cube7 = value
            "bf3" -> item.bf3 = value
            "fm3" -> item.fm3 = value
            "oh3" -> item.oh3 = value
            "clock" -> item.clock = value
            "megaminx" -> item.megaminx = value
            "beltadex" -> item.beltadex = value
            "sq1" -> item.sq1 = value
            "bf4" -> item.bf4 = value
            "bf5" -> item.bf5 = value
            "mbf3" -> item.mbf3 = value
        }
    }

    /**
     * Any exception thrown while parsing data is caught and turned into null.
     */
    fun parseModel(comp: Competition?): UserCompetitionModel? =
        try {
            Gson.fromJson(comp?.data, UserCompetitionModel::class.java)
        } catch (e: Exception) {
            null
        }

    /**
     * Returns null alike for a null competition, an unset field or an unknown key.
     */
    fun getItemValue(competition: Competition?, item: String): Int? =
        competition?.run {
            when (item) {
                "cube2" -> cube2
                "cube3" -> cube3
                "cube4" -> cube4
                "cube5" -> cube5
                "cube6" -> cube6
                "cube7" -> cube7
                "bf3" -> bf3
                "fm3" -> fm3
                "oh3" -> oh3
                "clock" -> clock
                "megaminx" -> megaminx
                "beltadex" -> beltadex
                "sq1" -> sq1
                "bf4" -> bf4
                "bf5" -> bf5
                "mbf3" -> mbf3
                else -> null
            }
        }

    override fun bind(entity: Competition) {
        this.addItem(entity)
    }

    /**
     * Matches on sid only, without the deleted filter that the other findById queries use; one row
     * comes back even if several match.
     */
    override fun findById(id: String): Competition? {
        val queryBuilder = box.query().run { equal(Competition_.sid, id) }
        return queryBuilder.build().findFirst()
    }
}

/*
 * A Competition update action that stores the whole UserCompetitionModel as JSON in item.data. For
 * each listed event key whose times list exists but is empty, it appends the key to the caller's
 * addedItems list and passes the key to CompetitionInfo.setCompetitionItem with -1.
 */
package app.algorithm.dao

import app.remote.Gson
import app.competition.model.UserCompetitionModel
import com.milerix.app.box.Competition

/**
 * Invoking it twice with the same list appends the matching keys again.
 */
class ApplyCompetitionModel(
    private val model: UserCompetitionModel,
    private val addedItems: MutableList<String>
) : (Competition) -> Unit {
    override fun invoke(item: Competition) {
        item.data = Gson.toJson(model)
        val keys = listOf(
            "cube2",
            "cube3",
            "cube4",
            "cube5",
            "cube6",
            "cube7",
            "bf3",
            "fm3",
            "oh3",
            "clock",
            "megaminx",
            "beltadex",
            "skewb",
            "sq1",
            "bf4",
            "bf5",
            "mbf3"
        )
        // Events whose result list is present but empty are marked with -1
        val newKeys = keys
            .filter { model.getTimes(it)?.isEmpty() ?: false }
            .onEach { addedItems.add(it) }
        CompetitionInfo.run {
            for (key in newKeys) {
                setCompetitionItem(item, key, -1)
            }
        }
    }
}

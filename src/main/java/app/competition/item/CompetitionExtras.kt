package app.competition.item

import app.competition.model.CubeTypes
import app.core.AppConstants

/**
 * The extras of CompetitionActivity, in the order it reads them: competition id, item, session id
 * (dataKey2), scrambles, round count and whether the ranking opens afterwards.
 */
internal val AppConstants.KEY_COMPETITION_ID: String
    get() = dataKey

internal val AppConstants.KEY_ITEM: String
    get() = dataKey1

internal val AppConstants.KEY_SCRAMBLES: String
    get() = dataKey3

internal val AppConstants.KEY_COUNT: String
    get() = dataKey4

internal val AppConstants.KEY_FORCED: String
    get() = dataKey5

/**
 * The cube index of a competition item, e.g. "cube3".
 */
internal fun CubeTypes.cubeIndex(item: String) = getCubeIndex(item)

/**
 * Whether the user may join competitions; null when the server gave no answer.
 */
internal val app.following.model.StatusModel.joinCompetition: Boolean?
    get() = join_competition

/**
 * The competition's title, empty when it has none.
 */
internal fun app.competition.model.UserCompetitionModel.getTitle(): String = title.orEmpty()

package app.competition.item

/**
 * The state of one share link row: platform code, name and the editable URL.
 */
typealias ShareItem = ItemShareCompetitionModel

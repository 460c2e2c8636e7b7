package app.competition.items

/**
 * The order of competition times, by average.
 */
typealias CompetitionTimeComparator = TimerComparator

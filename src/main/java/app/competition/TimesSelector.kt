package app.competition

import app.solve.model.SolveTime

/**
 * Picks the solve times list out of a competition model.
 */
object TimesSelector : (CompetitionModel) -> List<SolveTime> {

    override fun invoke(model: CompetitionModel): List<SolveTime> {
        return model.times
    }
}

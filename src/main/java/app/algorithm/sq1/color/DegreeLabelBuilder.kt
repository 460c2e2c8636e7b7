package app.algorithm.sq1.color

import app.flow.algorithm.IndexedCaseExtra

internal object DegreeLabelBuilder : (SetCaseColorModel) -> String {

    /**
     * Uses the first degree extra, e.g. 90 gives "90°"; no degree extra gives "".
     */
    override fun invoke(piece: SetCaseColorModel) =
        piece.extras.filterIsInstance<IndexedCaseExtra>().map { "${it.index}°" }.firstOrNull() ?: ""
}

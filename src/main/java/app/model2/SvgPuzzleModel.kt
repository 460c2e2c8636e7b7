package app.model2

/** SvgPuzzleModel under the name its callers import. */
typealias SvgPuzzleModel = app.puzzle.core.model.svg.SvgPuzzleModel

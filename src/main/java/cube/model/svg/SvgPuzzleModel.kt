package cube.model.svg

/** SvgPuzzleModel under the name its callers import. */
typealias SvgPuzzleModel = app.puzzle.core.model.svg.SvgPuzzleModel

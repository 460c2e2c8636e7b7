package com.milerix.base.algorithm.sq1

/** SvgPuzzleModel under the name its callers import. */
typealias SQ1Model = app.puzzle.core.model.svg.SvgPuzzleModel

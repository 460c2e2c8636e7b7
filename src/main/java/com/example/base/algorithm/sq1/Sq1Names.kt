package com.example.base.algorithm.sq1

/**
 * The square-1 model under the package name the tile drawers import it from.
 */
typealias SvgPuzzleModel = app.puzzle.core.model.svg.SvgPuzzleModel
typealias SquareGameColor = app.puzzle.core.model.svg.Sq1Surface
typealias MiddleSQ1Coordinate = app.puzzle.core.model.svg.MiddleSQ1Coordinate

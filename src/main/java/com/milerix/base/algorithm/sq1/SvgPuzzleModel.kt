package com.milerix.base.algorithm.sq1

import app.flow.algorithm.basic.Separator

// The square-1 model (turns and each piece's own stickers) under the names the scramble drawings
// and the 3D view use
typealias SvgPuzzleModel = app.puzzle.core.model.svg.SvgPuzzleModel
typealias Sq1Model = app.puzzle.core.model.svg.SvgPuzzleModel
typealias Sq1Piece = app.puzzle.core.model.svg.SquarePiece
typealias CornerSq1Model = app.puzzle.core.model.svg.CornerSq1Model
typealias EdgeSq1Model = app.puzzle.core.model.svg.EdgeSq1Model
typealias MiddleSq1Model = app.puzzle.core.model.svg.MiddleSq1Model

// The square-1 moves: the top layer, the bottom layer, and the slice, whose pieces form one cycle
typealias Rotate = app.flow.algorithm.basic.Rotate
typealias Cut = app.flow.algorithm.basic.Cut
typealias Sq1Cycle = Separator

package com.milerix.base.algorithm.sq1

// A square-1 piece's stickers; the drawings name them by colour (Yellow, White, Green, Blue,
// Red, Orange, Middle), the 3D pieces by place (Top, Slice, Back, Right)
typealias SquareGameColor = app.puzzle.core.model.svg.Sq1Surface
typealias Sq1Surface = app.puzzle.core.model.svg.Sq1Surface

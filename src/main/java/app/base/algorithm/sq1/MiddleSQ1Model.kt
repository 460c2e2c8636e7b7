package app.base.algorithm.sq1

// A square-1 middle piece, its place and its stickers, as the middle pieces' 3D shape names them
typealias MiddleSQ1Model = app.puzzle.core.model.svg.MiddleSq1Model
typealias MiddleSQ1Coordinate = app.puzzle.core.model.svg.MiddleSQ1Coordinate
typealias MiddleSQ1Surface = app.puzzle.core.model.svg.Sq1Surface

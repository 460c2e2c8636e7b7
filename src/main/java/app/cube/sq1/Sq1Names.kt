package app.cube.sq1

// The square-1 middle pieces' place and stickers as the colour editor (WatchFaceGridView) names
// them
typealias MiddleSQ1Coordinate = app.puzzle.core.model.svg.MiddleSQ1Coordinate
typealias Surface = app.puzzle.core.model.svg.Sq1Surface

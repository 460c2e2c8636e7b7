package app.cube.base

// The names the renderers (BlankRenderer, MapOverlayLayer) give a child model of a puzzle
typealias PuzzlePiece = ColorMap<*>
typealias PuzzleObject = ColorMap<*>

package app.cube.model

/**
 * The two-face megaminx piece as the overlay renderer names it.
 */
typealias CubeModelB = Edge

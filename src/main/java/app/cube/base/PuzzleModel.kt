package app.cube.base

/**
 * Any puzzle model a turn can find its piece cycles in.
 */
typealias PuzzleModel = Twist<*, *>

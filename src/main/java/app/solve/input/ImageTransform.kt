package app.solve.input

/**
 * The part of the timer state the scramble image viewer needs: the puzzle whose image it shows.
 */
class ImageTransform(@JvmField val puzzle: Int)

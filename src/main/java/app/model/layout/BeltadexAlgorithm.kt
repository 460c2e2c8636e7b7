package app.model.layout

import puzzle.cube.notation.Turn

/**
 * A turn of the beltadex ([BeltadexModel]): [code] is its type code, [symbol] the letter it is
 * written with before the count.
 */
abstract class BeltadexAlgorithm(axis: BeltadexAxis, count: Int) : Turn(axis, count) {

    abstract val code: Int

    abstract val symbol: String

    // The count under the name the layout groups use
    val dimension: Int
        get() = count

    override fun getType(): Int = code

    // The code, then the count
    override fun getIndices(): List<Int> = listOf(getType(), count)

    override fun getPrefix(): String = symbol
}

package app.cube.moves

import app.cube.base.Coordinate

sealed class PieceSet(vararg stickers: SkewbFace) : Coordinate<SkewbFace>() {

    /**
     * Stickers are kept in the order they were passed.
     */
    override val pieces = stickers.toList()

}

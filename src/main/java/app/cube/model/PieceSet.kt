package app.cube.model

import app.cube.base.ColorMap

/**
 * A megaminx piece: its place and one sticker colour per face it touches, starting from each
 * face's default colour.
 */
sealed class PieceSet<C : SurfaceCoordinate>(coordinate: C) : ColorMap<Surface>(coordinate, listOf()) {
    /**
     * The place of the piece, with the faces it touches.
     */
    @Suppress("UNCHECKED_CAST")
    val surfaces: C
        get() = coordinate as C
}

class Corner(s1: Surface, s2: Surface, s3: Surface) : PieceSet<CornerCoordinate>(CornerCoordinate(s1, s2, s3))

class Edge(s1: Surface, s2: Surface) : PieceSet<EdgeCoordinate>(EdgeCoordinate(s1, s2))

class Center(surface: Surface) : PieceSet<CenterCoordinate>(CenterCoordinate(surface))

typealias ModelNode<C> = PieceSet<C>

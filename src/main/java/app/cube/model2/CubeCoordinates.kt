package app.cube.model2

import app.cube.base.Coordinate

/**
 * The place of a cube piece, named by the faces it touches; [extra] tells apart pieces that touch
 * the same faces (edge index along a side, center row and column). Two coordinates are equal when
 * faces and extra values match (Coordinate compares masks and auxiliary values).
 */
open class CubeFaceCoordinate(private val faces: List<CubeFace>, private val extra: List<Int>) :
    Coordinate<CubeFace>() {

    override fun getPieces(): MutableList<CubeFace> = faces.toMutableList()

    override fun getCount(): Int = faces.size

    override fun getAuxiliary(): List<Int> = extra
}

class CornerCubeCoordinate(f1: CubeFace, f2: CubeFace, f3: CubeFace) :
    CubeFaceCoordinate(listOf(f1, f2, f3), listOf())

/**
 * Edge number [index] (0 until size - 2) on the side between two faces.
 */
class EdgeCubeCoordinate(f1: CubeFace, f2: CubeFace, val index: Int) :
    CubeFaceCoordinate(listOf(f1, f2), listOf(index)) {
    // The edge stickers call the same number their column
    val column: Int
        get() = index
}

/**
 * Center at [column], [row] (each 0 until size - 2) of a face.
 */
class CenterCubeCoordinate(face: CubeFace, val column: Int, val row: Int) :
    CubeFaceCoordinate(listOf(face), listOf(column, row))

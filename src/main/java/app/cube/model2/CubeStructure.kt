/*
 * Models a cube puzzle of a given size as corner, edge and center pieces, each also registered
 * under its coordinate in a shared piece map. Each constructor sets the size and size class,
 * builds or takes the three piece lists, and calls registerPieces last so the map holds every
 * piece. createNormalized builds a full cube and swaps its plain theme colours for fixed variants.
 * stickersOn reads the map back, turning the pieces on one face into a row-major grid of sticker
 * colours.
 */
package app.cube.model2

import app.cube.base.ThemeColor
import app.cube.base.Twist
import app.flow.bitwiseOrAll

class CubeStructure : Twist<CubePiece<*>, CubeFace> {

    companion object {
        /**
         * Builds a full cube, then rewrites each sticker colour that is one of the six listed
         * themes to its fixed counterpart; any other colour is left as it is.
         */
        fun createNormalized(size: Int): CubeStructure = CubeStructure(size).also { structure ->
            val pieces = structure.edges.plus(structure.centers).plus(structure.corners)
            pieces.forEach { piece ->
                piece.colors.keys.forEach { coordinate ->
                    when(piece.colors[coordinate]) {
                        ThemeColor.Yellow600Theme -> piece.colors[coordinate] = ThemeColor.Yellow600FixedTheme
                        ThemeColor.WhiteTheme -> piece.colors[coordinate] = ThemeColor.WhiteArgbTheme
                        ThemeColor.Blue800Theme -> piece.colors[coordinate] = ThemeColor.Blue800FixedTheme
                        ThemeColor.Green700Theme -> piece.colors[coordinate] = ThemeColor.Green700FixedTheme
                        ThemeColor.Red600Theme -> piece.colors[coordinate] = ThemeColor.Red600FixedTheme
                        ThemeColor.Orange600Theme -> piece.colors[coordinate] = ThemeColor.Orange600FixedTheme
                        else -> {

                        }
                    }
                }
            }
        }
    }

    val size: Int
    // index of the cube size, counted from the 2x2 cube
    private val sizeClass: Int

    val corners: List<CornerCubeFaceCoordinate>
    val edges: List<PieceSpec>
    val centers: List<CenterCube>

    /**
     * Builds only the piece kinds whose flag is set. The size class maps sizes 2, 4, 5, 6 and 7 to
     * 0, 2, 3, 4 and 5, and every other size, 3 included, to 1.
     */
    constructor(size: Int, corners: Boolean, edges: Boolean, centers: Boolean) {
        this.size = size
        this.sizeClass = when(size) {
            2 -> 0
            4 -> 2
            5 -> 3
            6 -> 4
            7 -> 5
            else -> 1
        }
        val one = CubeFace.CubeFaceOne
        val three = CubeFace.CubeFaceThree
        val five = CubeFace.CubeFaceFive
        val back = CubeFace.Back
        val bottom = CubeFace.Bottom
        val bottom2 = CubeFace.Bottom2
        // One corner for each combination of CubeFaceOne or Bottom, CubeFaceThree or Bottom2, and
        // CubeFaceFive or Back.
        this.corners = when {
            corners -> listOf(
                CornerCubeFaceCoordinate(one, three, five),
                CornerCubeFaceCoordinate(one, three, back),
                CornerCubeFaceCoordinate(one, bottom2, back),
                CornerCubeFaceCoordinate(one, bottom2, five),
                CornerCubeFaceCoordinate(bottom, three, five),
                CornerCubeFaceCoordinate(bottom, three, back),
                CornerCubeFaceCoordinate(bottom, bottom2, back),
                CornerCubeFaceCoordinate(bottom, bottom2, five)
            )
            else -> listOf()
        }
        // Twelve face pairs, each giving size - 2 edges: a 3x3 gets 12 and a 4x4 gets 24.
        this.edges = when {
            size <= 2 -> listOf()
            edges -> edgesBetween(one, three) +
                    edgesBetween(one, back) +
                    edgesBetween(one, bottom2) +
                    edgesBetween(one, five) +

                    edgesBetween(five, three) +
                    edgesBetween(three, back) +
                    edgesBetween(bottom2, back) +
                    edgesBetween(five, bottom2) +

                    edgesBetween(three, bottom) +
                    edgesBetween(bottom, back) +
                    edgesBetween(bottom2, bottom) +
                    edgesBetween(five, bottom)
            else -> listOf()
        }
        // Each face gives (size - 2)^2 centers, flattened row by row. The size check comes first
        // because centersOf returns an empty list when size - 2 is zero, and reduce throws on an
        // empty list.
        this.centers = when {
            size <= 2 -> listOf()
            centers -> {
                val faceCenters = listOf(
                    (centersOf(one)).reduce { acc, list -> acc.plus(list) },
                    (centersOf(bottom)).reduce { acc, list -> acc.plus(list) },
                    (centersOf(three)).reduce { acc, list -> acc.plus(list) },
                    (centersOf(bottom2)).reduce { acc, list -> acc.plus(list) },
                    (centersOf(five)).reduce { acc, list -> acc.plus(list) },
                    (centersOf(back)).reduce { acc, list -> acc.plus(list) }
                )
                faceCenters.reduce { acc, list -> acc.plus(list) }
            }
            else -> listOf()
        }

        registerPieces(this.corners, this.edges, this.centers)
    }
    /**
     * Builds the same pieces as the flagged constructor with all three flags on.
     */
    constructor(size: Int) {
        this.size = size
        this.sizeClass = when(size) {
            2 -> 0
            4 -> 2
            5 -> 3
            6 -> 4
            7 -> 5
            else -> 1
        }
        val one = CubeFace.CubeFaceOne
        val three = CubeFace.CubeFaceThree
        val five = CubeFace.CubeFaceFive
        val back = CubeFace.Back
        val bottom = CubeFace.Bottom
        val bottom2 = CubeFace.Bottom2
        this.corners = listOf(
            CornerCubeFaceCoordinate(one, three, five),
            CornerCubeFaceCoordinate(one, three, back),
            CornerCubeFaceCoordinate(one, bottom2, back),
            CornerCubeFaceCoordinate(one, bottom2, five),
            CornerCubeFaceCoordinate(bottom, three, five),
            CornerCubeFaceCoordinate(bottom, three, back),
            CornerCubeFaceCoordinate(bottom, bottom2, back),
            CornerCubeFaceCoordinate(bottom, bottom2, five)
        )
        this.edges = when {
            size <= 2 -> listOf()
            else -> {
                edgesBetween(one, three) +
                        edgesBetween(one, back) +
                        edgesBetween(one, bottom2) +
                        edgesBetween(one, five) +

                        edgesBetween(five, three) +
                        edgesBetween(three, back) +
                        edgesBetween(bottom2, back) +
                        edgesBetween(five, bottom2) +

                        edgesBetween(three, bottom) +
                        edgesBetween(bottom, back) +
                        edgesBetween(bottom2, bottom) +
                        edgesBetween(five, bottom)
            }
        }
        this.centers = when {
            size <= 2 -> listOf()
            else -> {
                val faceCenters = listOf(
                    (centersOf(one)).reduce { acc, list -> acc.plus(list) },
                    (centersOf(bottom)).reduce { acc, list -> acc.plus(list) },
                    (centersOf(three)).reduce { acc, list -> acc.plus(list) },
                    (centersOf(bottom2)).reduce { acc, list -> acc.plus(list) },
                    (centersOf(five)).reduce { acc, list -> acc.plus(list) },
                    (centersOf(back)).reduce { acc, list -> acc.plus(list) }
                )
                faceCenters.reduce { acc, list -> acc.plus(list) }
            }
        }

        registerPieces(this.corners, this.edges, this.centers)
    }

    /**
     * Takes the piece lists as given and derives the size from the center count: 24 centers give
     * 24 / 6 = 4, sqrt 2, size 4. Integer division and truncation drop remainders, so 30 centers
     * also give size 4, and no centers give size 2.
     */
    constructor(
        centers: List<CenterCube>,
        edges: List<PieceSpec>,
        corners: List<CornerCubeFaceCoordinate>
    ) {
        // each face holds (size - 2)^2 centers
        this.size = Math.sqrt((centers.size / 6).toDouble()).toInt() + 2
        this.sizeClass = when(size) {
            2 -> 0
            4 -> 2
            5 -> 3
            6 -> 4
            7 -> 5
            else -> 1
        }
        this.centers = centers
        this.edges = edges
        this.corners = corners
        registerPieces(this.corners, this.edges, this.centers)
    }

    override fun getDimension(): Int {
        return sizeClass
    }

    /**
     * One inner list per j, each holding that row's size - 2 centers, with j passed to CenterCube
     * before i.
     */
    fun centersOf(face: CubeFace): List<List<CenterCube>> = (0 until size - 2).map { j ->
        (0 until size - 2).map { i ->
            CenterCube(face, j, i)
        }
    }
    /**
     * Numbers the pieces between two faces from 0 to size - 3; for size 2 the range is empty.
     */
    fun edgesBetween(face1: CubeFace, face2: CubeFace): List<PieceSpec> {
        return (0 until (size - 2)).map { i ->
            PieceSpec(face1, face2, i)
        }
    }

    // Lays the stickers of a face out in a size x size grid; the neighbouring faces are given in order around it
    fun stickersOn(face: CubeFace, list: List<Pair<CubeFace, Boolean>>): List<ThemeColor> {
        val stickers = arrayOfNulls<ThemeColor>(size*size)
        val pieces = childModels.values.filter { piece -> piece.overlaps(face) }
        pieces.forEach { piece ->

            when(piece.mask()) {
                // Three-face masks mark corners, placed at the grid's corners in neighbour order:
                // for size 3, cells 0, 2, 8 and 6. The when takes the first match, so each piece
                // fills at most one cell.
                bitwiseOrAll(face, list[0].first, list[1].first) -> 0
                bitwiseOrAll(face, list[1].first, list[2].first) -> (size-1)
                bitwiseOrAll(face, list[2].first, list[3].first) -> (size * size) - 1
                bitwiseOrAll(face, list[3].first, list[0].first) -> (size * size) - (size)

                // Two-face masks mark edges. The list[0] edge runs down the left column, one row
                // in: for size 3, index 0 gives cell 3.
                bitwiseOrAll(face, list[0].first) -> (piece.coordinate as EdgeCubeCoordinate).index * size + size
                // Top row, with the Boolean choosing the direction: for size 4, index 0 gives cell
                // 1 when true and 2 when false.
                bitwiseOrAll(face, list[1].first) -> {
                    val index = (piece.coordinate as EdgeCubeCoordinate).index
                    if(list[1].second) {
                        index + 1
                    } else {
                        (size - index) - 1 - 1
                    }
                }
                // Right column, one row in; like list[0], it ignores the Boolean. For size 3,
                // index 0 gives cell 5.
                bitwiseOrAll(face, list[2].first) -> ((piece.coordinate as EdgeCubeCoordinate).index + 1) * size + (size - 1)
                // Bottom row, direction set by the Boolean: for size 4, index 0 gives cell 13 when
                // true and 14 when false.
                bitwiseOrAll(face, list[3].first) -> {
                    val index = (piece.coordinate as EdgeCubeCoordinate).index
                    if(list[3].second) {
                        ((size - 1) * size) + index + 1
                    } else {
                        (size * size) - index - 1 - 1
                    }
                }

                // A mask of the face alone marks a center: column picks the grid row and row the
                // grid column, each shifted one in, so center (0, 0) on a 3x3 lands in cell 4.
                bitwiseOrAll(face) -> (((piece.coordinate as CenterCubeCoordinate).column + 1) * size) + (piece.coordinate as CenterCubeCoordinate).row + 1
                else -> null
            }?.let { index ->
               stickers[index] = piece.colors[face]
            }
        }
        // Cells no piece reached, or whose piece has no colour for this face, are dropped, so the
        // list can be shorter than size * size, with later cells shifted left.
        return stickers.filterNotNull()
    }

    /**
     * Stores corners, then edges, then centers under their coordinates; stickersOn reads only this
     * map, not the lists.
     */
    fun registerPieces(
        corners: List<CornerCubeFaceCoordinate>,
        edges: List<PieceSpec>,
        centers: List<CenterCube>
    ) {
        corners.forEach { corner ->
            childModels[corner.coordinate] = corner
        }
        edges.forEach { edge ->
            childModels[edge.coordinate] = edge
        }
        centers.forEach { center ->
            childModels[center.coordinate] = center
        }
    }
}

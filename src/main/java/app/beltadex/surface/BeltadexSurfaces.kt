/*
 * Maps each corner, edge and center piece of a BeltadexModel to colored triangles on four
 * triangular faces. subdivideFaces cuts one face triangle into nine smaller ones in rows of 1, 3
 * and 5. Grids of that shape are read from front, left, right and down, with front serving
 * UpSurface. populateModels clears models, then for each piece takes fixed [row][position] slots
 * from the grids of its surfaces and pairs each slot's shape with the piece's color for that
 * surface.
 */
package app.beltadex.surface

import android.content.Context
import app.flow.algorithm.geometry.Arrow2
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.FaceMap
import app.flow.algorithm.geometry.Point2
import app.flow.algorithm.geometry.TriangleFace
import d.b.d.a.view.BaseArrowView
import app.flow.bitwiseOrAll
import app.model.layout.Center2
import app.model.layout.DownSurface
import app.model.layout.LeftSurface
import app.model.layout.BeltadexModel
import app.model.layout.RightSurface
import app.model.layout.UpSurface

/**
 * Draws the four beltadex faces from the triangles held in front, left, right and down;
 * populateModels reads them by row and position.
 */
open class BeltadexSurfaces(
    context: Context,
    model: BeltadexModel,
    arrows: List<Arrow2>
) : BaseArrowView<BeltadexModel>(context, model, arrows) {

    /**
     * Grid for UpSurface, read as front[row][position] with rows of 1, 3 and 5 as subdivideFaces
     * returns them. Null leaves every UpSurface sticker out of models. models only reflect the
     * grids as they were at the last populateModels call, so set all four grids before calling it.
     */
    var front: List<List<TriangleFace>>? = null
    /**
     * Grid for LeftSurface, with the same shape and null rule as front.
     */
    var left: List<List<TriangleFace>>? = null
    /**
     * Grid for RightSurface, with the same shape and null rule as front.
     */
    var right: List<List<TriangleFace>>? = null
    /**
     * Grid for DownSurface, with the same shape and null rule as front.
     */
    var down: List<List<TriangleFace>>? = null

    // Splits a triangle into nine smaller triangles, grouped in rows of 1, 3 and 5
    fun subdivideFaces(
        coordinate1: Point2,
        coordinate2: Point2,
        coordinate3: Point2
    ): List<List<TriangleFace>> {
        // coordinate60 and coordinate40 lie on side coordinate1–coordinate2, and coordinate4 and
        // coordinate20 lie on side coordinate1–coordinate3. coordinate60 and coordinate4 close off
        // the apex triangle, while coordinate40 and coordinate20 sit on the line between rows 2
        // and 3.
        val coordinate60 = interpolate(coordinate1, coordinate2, 0.667f)
        val coordinate40 = interpolate(coordinate1, coordinate2, 0.333f)
        val coordinate4 = interpolate(coordinate1, coordinate3, 0.667f)
        val coordinate20 = interpolate(coordinate1, coordinate3, 0.333f)
        // Weight 0.5 between coordinate40 and coordinate20 gives the one inner vertex, shared by
        // triangles 2, 3, 4, 6, 7 and 8.
        val coordinate30 = interpolate(coordinate40, coordinate20, 0.5f)
        // coordinate6 and coordinate7 split the base side coordinate2–coordinate3, so row 3 can
        // hold five triangles.
        val coordinate6 = interpolate(coordinate2, coordinate3, 0.667f)
        val coordinate7 = interpolate(coordinate2, coordinate3, 0.333f)

        // triangleFace1 is the only triangle holding coordinate1, triangleFace5 the only one
        // holding coordinate2, and triangleFace9 the only one holding coordinate3. populateModels
        // uses these slots, [0][0], [2][0] and [2][4], for corner pieces.
        val triangleFace1 = TriangleFace(
            coordinate1,
            coordinate60,
            coordinate4
        )
        // triangleFace2 and triangleFace4 each keep two points of one side and serve as edge slots
        // [1][0] and [1][2]. triangleFace3, between them, touches neither the base nor coordinate1
        // and is the center slot [1][1].
        val triangleFace2 = TriangleFace(
            coordinate60,
            coordinate40,
            coordinate30
        )
        val triangleFace3 = TriangleFace(
            coordinate60,
            coordinate30,
            coordinate4
        )
        val triangleFace4 = TriangleFace(
            coordinate4,
            coordinate30,
            coordinate20
        )
        // In row 3, slots 0 and 4 are corners. Slot 2 (triangleFace7, based on
        // coordinate6–coordinate7) is an edge slot, and slots 1 and 3 are center slots chosen by
        // the center index.
        val triangleFace5 = TriangleFace(
            coordinate40,
            coordinate2,
            coordinate6
        )
        val triangleFace6 = TriangleFace(
            coordinate40,
            coordinate6,
            coordinate30
        )
        val triangleFace7 = TriangleFace(
            coordinate30,
            coordinate6,
            coordinate7
        )
        val triangleFace8 = TriangleFace(
            coordinate30,
            coordinate7,
            coordinate20
        )
        val triangleFace9 = TriangleFace(
            coordinate20,
            coordinate7,
            coordinate3
        )

        // Rows run from the apex down, so row r holds 2r+1 triangles at positions 0 to 2r.
        return listOf(
            listOf(triangleFace1),
            listOf(triangleFace2, triangleFace3, triangleFace4),
            listOf(
                triangleFace5,
                triangleFace6,
                triangleFace7,
                triangleFace8,
                triangleFace9
            )
        )
    }

    /**
     * Rebuilds models: corners and edges are matched by surface mask to fixed grid slots, and
     * centers by their surface and Center2 index. Each Face2 takes the slot triangle's shape and
     * the piece's resolved color for that surface, or a null color when the piece has none for it.
     */
    fun populateModels() {
        // Clearing first means a piece that matches no branch ends up absent, rather than keeping
        // an older FaceMap.
        models.clear()
        // Corner surface triples. Order matters because each triple is zipped position by position
        // with its branch's triangle list.
        val surfaces = listOf(
            listOf(
                UpSurface,
                LeftSurface,
                RightSurface
            ), listOf(
                UpSurface,
                RightSurface,
                DownSurface
            ), listOf(
                UpSurface,
                LeftSurface,
                DownSurface
            ), listOf(
                LeftSurface,
                RightSurface,
                DownSurface
            )
        )

        // Edge surface pairs, zipped the same way with two-triangle lists.
        val edgeSurfaces = listOf(
            listOf(
                UpSurface,
                LeftSurface
            ),
            listOf(
                UpSurface,
                RightSurface
            ),
            listOf(
                UpSurface,
                DownSurface
            ),
            listOf(
                LeftSurface,
                RightSurface
            ),
            listOf(
                LeftSurface,
                DownSurface
            ),
            listOf(
                RightSurface,
                DownSurface
            )
        )

        val centerSurfaces = listOf(
            UpSurface,
            LeftSurface,
            RightSurface,
            DownSurface
        )

        // The when compares piece.mask() with each triple's bitwiseOrAll value in turn and takes
        // the first equal one. A corner matching none yields null and gets no entry.
        model.corners.forEach { piece ->
            val faceMap: FaceMap? = when (piece.mask()) {
                // Up-Left-Right corner: the apex slot [0][0] of front, left and right alike.
                bitwiseOrAll(*surfaces[0].toTypedArray()) -> {
                    val sequence = surfaces[0]
                    val triangles = listOf(
                        front?.get(0)?.get(0),
                        left?.get(0)?.get(0),
                        right?.get(0)?.get(0)
                    )
                    // A null grid gives a null triangle, which filter drops before the !!, so a
                    // FaceMap may hold fewer than three surfaces, or none. A non-null grid without
                    // rows of 1, 3 and 5 throws from get instead.
                    FaceMap(
                        sequence.zip(triangles).filter { it.second != null }.associate {
                            it.first to Face2(
                                face = it.second!!.shape(),
                                color = piece.colors[it.first]?.resolveColor(),
                                visibility = true
                            )
                        }
                    )
                }
                // Up-Right-Down corner: the last slot [2][4] of front and down, but the first slot
                // [2][0] of right.
                bitwiseOrAll(*surfaces[1].toTypedArray()) -> {
                    val sequence = surfaces[1]
                    val triangles = listOf(
                        front?.get(2)?.get(4),
                        right?.get(2)?.get(0),
                        down?.get(2)?.get(4)
                    )
                    FaceMap(
                        sequence.zip(triangles).filter { it.second != null }.associate {
                            it.first to Face2(
                                face = it.second!!.shape(),
                                color = piece.colors[it.first]?.resolveColor(),
                                visibility = true
                            )
                        }
                    )
                }
                // Up-Left-Down corner: down gives its apex [0][0], while front and left give row-3
                // ends.
                bitwiseOrAll(*surfaces[2].toTypedArray()) -> {
                    val sequence = surfaces[2]
                    val triangles = listOf(
                        front?.get(2)?.get(0),
                        left?.get(2)?.get(4),
                        down?.get(0)?.get(0)
                    )
                    FaceMap(
                        sequence.zip(triangles).filter { it.second != null }.associate {
                            it.first to Face2(
                                face = it.second!!.shape(),
                                color = piece.colors[it.first]?.resolveColor(),
                                visibility = true
                            )
                        }
                    )
                }
                // Left-Right-Down corner: all three slots are row-3 ends, with only right using
                // position 4.
                bitwiseOrAll(*surfaces[3].toTypedArray()) -> {
                    val sequence = surfaces[3]
                    val triangles = listOf(
                        left?.get(2)?.get(0),
                        right?.get(2)?.get(4),
                        down?.get(2)?.get(0)
                    )
                    FaceMap(
                        sequence.zip(triangles).filter { it.second != null }.associate {
                            it.first to Face2(
                                face = it.second!!.shape(),
                                color = piece.colors[it.first]?.resolveColor(),
                                visibility = true
                            )
                        }
                    )
                }
                else -> null
            }

            // Unmatched corners are skipped, not stored as empty maps.
            if (faceMap != null) {
                models[piece] = faceMap
            }
        }

        // Edges go through the same first-match mask test, against the six pairs.
        model.edges.forEach { piece ->
            val faceMap: FaceMap? = when (piece.mask()) {
                // Up-Left edge: front [1][0] and left [1][2], the row-2 slots that touch a side.
                bitwiseOrAll(*edgeSurfaces[0].toTypedArray()) -> {
                    val sequence = edgeSurfaces[0]
                    val triangles = listOf(
                        front?.get(1)?.get(0),
                        left?.get(1)?.get(2)
                    )
                    FaceMap(
                        sequence.zip(triangles).filter { it.second != null }.associate {
                            it.first to Face2(
                                face = it.second!!.shape(),
                                color = piece.colors[it.first]?.resolveColor(),
                                visibility = true
                            )
                        }
                    )
                }
                // Up-Right edge mirrors Up-Left: front [1][2] with right [1][0].
                bitwiseOrAll(*edgeSurfaces[1].toTypedArray()) -> {
                    val sequence = edgeSurfaces[1]
                    val triangles = listOf(
                        front?.get(1)?.get(2),
                        right?.get(1)?.get(0)
                    )
                    FaceMap(
                        sequence.zip(triangles).filter { it.second != null }.associate {
                            it.first to Face2(
                                face = it.second!!.shape(),
                                color = piece.colors[it.first]?.resolveColor(),
                                visibility = true
                            )
                        }
                    )
                }
                // Up-Down edge pairs front's row-3 middle [2][2] with down's row-2 slot [1][2].
                bitwiseOrAll(*edgeSurfaces[2].toTypedArray()) -> {
                    val sequence = edgeSurfaces[2]
                    val triangles = listOf(
                        front?.get(2)?.get(2),
                        down?.get(1)?.get(2)
                    )
                    FaceMap(
                        sequence.zip(triangles).filter { it.second != null }.associate {
                            it.first to Face2(
                                face = it.second!!.shape(),
                                color = piece.colors[it.first]?.resolveColor(),
                                visibility = true
                            )
                        }
                    )
                }
                // Left-Right edge: left [1][0] with right [1][2].
                bitwiseOrAll(*edgeSurfaces[3].toTypedArray()) -> {
                    val sequence = edgeSurfaces[3]
                    val triangles = listOf(
                        left?.get(1)?.get(0),
                        right?.get(1)?.get(2)
                    )
                    FaceMap(
                        sequence.zip(triangles).filter { it.second != null }.associate {
                            it.first to Face2(
                                face = it.second!!.shape(),
                                color = piece.colors[it.first]?.resolveColor(),
                                visibility = true
                            )
                        }
                    )
                }
                // Left-Down edge: left's row-3 middle [2][2] with down's row-2 slot [1][0].
                bitwiseOrAll(*edgeSurfaces[4].toTypedArray()) -> {
                    val sequence = edgeSurfaces[4]
                    val triangles = listOf(
                        left?.get(2)?.get(2),
                        down?.get(1)?.get(0)
                    )
                    FaceMap(
                        sequence.zip(triangles).filter { it.second != null }.associate {
                            it.first to Face2(
                                face = it.second!!.shape(),
                                color = piece.colors[it.first]?.resolveColor(),
                                visibility = true
                            )
                        }
                    )
                }
                // Right-Down is the only edge that takes [2][2] from both grids.
                bitwiseOrAll(*edgeSurfaces[5].toTypedArray()) -> {
                    val sequence = edgeSurfaces[5]
                    val triangles = listOf(
                        right?.get(2)?.get(2),
                        down?.get(2)?.get(2)
                    )
                    FaceMap(
                        sequence.zip(triangles).filter { it.second != null }.associate {
                            it.first to Face2(
                                face = it.second!!.shape(),
                                color = piece.colors[it.first]?.resolveColor(),
                                visibility = true
                            )
                        }
                    )
                }
                else -> null
            }

            // Unmatched edges are skipped, as corners are.
            if (faceMap != null) {
                models[piece] = faceMap
            }
        }

        // A center's first surface from getPieces chooses the grid. piece.coordinate must be a
        // Center2, or the cast below throws.
        model.centers.forEach { piece ->
            val surface = piece.coordinate.getPieces()[0]
            val arrayIndexS: Int
            val arrayIndex: Int

            // Row and position of the center triangle inside the subdivided face
            val indices = (piece.coordinate as Center2).index
            // Index 0 always picks [1][1]. Otherwise the test flips on DownSurface: on UpSurface,
            // index 1 picks [2][1] and index 2 picks [2][3]; on DownSurface, index 1 picks [2][3]
            // and index 2 picks [2][1].
            when {
                indices == 0 -> {
                    arrayIndexS = 1
                    arrayIndex = 1
                }
                (if (surface == DownSurface) indices == 1 else indices != 1) -> {
                    arrayIndexS = 2
                    arrayIndex = 3
                }
                else -> {
                    arrayIndexS = 2
                    arrayIndex = 1
                }
            }

            // A surface outside the four gives null faceLists, the same as an unset grid.
            val faceLists = when (surface) {
                UpSurface -> front
                LeftSurface -> left
                RightSurface -> right
                DownSurface -> down
                else -> null
            }

            // Unlike corners and edges, every center gets an entry, which is empty when its grid
            // is null. Its only key is that first surface again.
            models[piece] = FaceMap(
                listOf(
                    piece.coordinate.getPieces()[0]
                ).zip(listOf(faceLists?.get(arrayIndexS)?.get(arrayIndex))).filter { it.second != null }.associate {
                    it.first to Face2(
                        face = it.second!!.shape(),
                        color = piece.colors[it.first]?.resolveColor(),
                        visibility = true
                    )
                }
            )
        }
    }
}

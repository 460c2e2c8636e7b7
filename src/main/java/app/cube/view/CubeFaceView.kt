/*
 * Builds the polygons of a skewb-style puzzle seen as flat faces and colors them from the pieces
 * of a CubeModel. Each of the six face lists holds five polygons, made by buildFaces from one
 * face's outline: four corner triangles at indices 0 to 3 and a center quad at index 4.
 * updateModels clears the inherited models map and fills it again, pairing each corner and center
 * piece with the matching polygons and the colors from its labels. The face lists must be set
 * before updateModels runs; a list left null drops only its own stickers.
 */
package app.cube.view

import android.content.Context
import app.cube.moves.CubeModel
import app.cube.moves.SkewbFace.SkewbFaceDown
import app.cube.moves.SkewbFace.SkewbFaceLeft
import app.cube.moves.SkewbFace.SkewbFaceLeftBack
import app.cube.moves.SkewbFace.SkewbFaceRight
import app.cube.moves.SkewbFace.SkewbFaceRightBack
import app.cube.moves.SkewbFace.SkewbFaceUp
import app.flow.algorithm.shape.Arrow2
import app.flow.algorithm.shape.Face
import app.flow.algorithm.shape.Face2
import app.flow.algorithm.shape.FaceMap
import app.flow.algorithm.shape.Point2
import app.flow.algorithm.shape.Quad
import app.flow.algorithm.shape.TriangleFace
import d.b.d.a.view.BaseArrowView
import app.flow.bitwiseOrAll

/**
 * The model type and the arrows go unchanged to BaseArrowView, which owns the models map that
 * updateModels fills.
 */
open class CubeFaceView(
    context: Context,
    model: CubeModel,
    arrows: List<Arrow2>
) : BaseArrowView<CubeModel>(context, model, arrows) {
    /**
     * Each list is read by index in updateModels, so a non-null list needs at least five entries
     * or get throws; buildFaces gives exactly five.
     */
    var upFaces: List<Face>? = null
    var leftFaces: List<Face>? = null
    var rightFaces: List<Face>? = null
    var downFaces: List<Face>? = null
    var leftBackFaces: List<Face>? = null
    var rightBackFaces: List<Face>? = null

    // Splits a square face into four corner triangles and a center quad
    fun subdivideFaces(coordinate1: Point2, coordinate2: Point2, coordinate3: Point2, coordinate4: Point2): List<Face> =
        buildFaces(coordinate1, coordinate2, coordinate3, coordinate4)

    /**
     * The four points act as a quad whose edges are 1-2, 1-3, 2-4 and 3-4, so 1 and 4 sit on
     * opposite corners. For 1 top-left, 2 top-right, 3 bottom-left and 4 bottom-right, abc lies on
     * the left edge, acb on the top, cdb on the right and bcd on the bottom.
     */
    fun buildFaces(
        coordinate1: Point2,
        coordinate2: Point2,
        coordinate3: Point2,
        coordinate4: Point2
    ): List<Face> {
        // All four points come from midpoint with the factor 0.5f, one for each edge of the
        // outline and never a diagonal.
        val abc = midpoint(coordinate1, coordinate3, 0.5f)
        val bcd = midpoint(coordinate3, coordinate4, 0.5f)
        val acb = midpoint(coordinate1, coordinate2, 0.5f)
        val cdb = midpoint(coordinate2, coordinate4, 0.5f)
        // The order is the index contract used by updateModels: triangle at corner 1 is index 0,
        // corner 2 is 1, corner 3 is 2, corner 4 is 3, and the quad is 4. Reordering this list
        // would move stickers onto the wrong pieces.
        return listOf(
            // Corner triangles
            TriangleFace(coordinate1, acb, abc),
            TriangleFace(coordinate2, cdb, acb),
            TriangleFace(coordinate3, abc, bcd),
            TriangleFace(coordinate4, bcd, cdb),
            // Center quad
            Quad(abc, acb, cdb, bcd)
        )
    }

    /**
     * Being final, subclasses change the picture only through the face lists, not through this
     * mapping.
     */
    final override fun updateModels() {
        // Clearing first means a piece that no longer matches any branch does not keep an old
        // entry.
        models.clear()
        // Each triple names the three faces that meet at one corner; its position in this list
        // picks the when branch below, and the order inside a triple matches the order of the
        // polygons picked in that branch.
        val all = listOf(
            listOf(SkewbFaceUp, SkewbFaceLeftBack, SkewbFaceRightBack),
            listOf(SkewbFaceUp, SkewbFaceRight, SkewbFaceRightBack),
            listOf(SkewbFaceUp, SkewbFaceLeft, SkewbFaceRight),
            listOf(SkewbFaceUp, SkewbFaceLeft, SkewbFaceLeftBack),
            listOf(SkewbFaceDown, SkewbFaceLeft, SkewbFaceLeftBack),
            listOf(SkewbFaceDown, SkewbFaceLeft, SkewbFaceRight),
            listOf(SkewbFaceDown, SkewbFaceRight, SkewbFaceRightBack),
            listOf(SkewbFaceDown, SkewbFaceLeftBack, SkewbFaceRightBack),
        )
        for (corner in model.corners) {
            // Branches are checked top to bottom and the first mask that equals the corner's mask
            // wins; a corner matching none yields null and gets no entry.
            val fm = when (corner.mask()) {
                bitwiseOrAll(*all[0].toTypedArray()) -> {
                    val surfaces = all[0]
                    // For this corner, the Up face uses triangle 0, LeftBack triangle 0 and
                    // RightBack triangle 1, paired by position with all[0].
                    val faces = listOf(
                        upFaces?.get(0),
                        leftBackFaces?.get(0),
                        rightBackFaces?.get(1)
                    )
                    // Only surfaces whose list is set are kept, so with upFaces null this map
                    // holds just the LeftBack and RightBack entries; with all three lists null it
                    // is empty but still stored.
                    FaceMap(surfaces.indices.filter {
                        faces[it] != null
                    }.associate {
                        // The color may be null when the label has no entry for this surface or
                        // resolveColor gives none.
                        surfaces[it] to Face2(
                            faces[it]!!.points(),
                            corner.label[surfaces[it]]?.resolveColor(),
                            true
                        )
                    })
                }
                bitwiseOrAll(*all[1].toTypedArray()) -> {
                    val surfaces = all[1]
                    val faces = listOf(
                        upFaces?.get(1),
                        rightFaces?.get(1),
                        rightBackFaces?.get(0)
                    )
                    FaceMap(surfaces.indices.filter {
                        faces[it] != null
                    }.associate {
                        surfaces[it] to Face2(
                            faces[it]!!.points(),
                            corner.label[surfaces[it]]?.resolveColor(),
                            true
                        )
                    })
                }
                bitwiseOrAll(*all[2].toTypedArray()) -> {
                    val surfaces = all[2]
                    // Triangle 3 of Up is its corner-4 triangle, paired with triangle 1 of Left
                    // and triangle 0 of Right.
                    val faces = listOf(
                        upFaces?.get(3),
                        leftFaces?.get(1),
                        rightFaces?.get(0)
                    )
                    FaceMap(surfaces.indices.filter {
                        faces[it] != null
                    }.associate {
                        surfaces[it] to Face2(
                            faces[it]!!.points(),
                            corner.label[surfaces[it]]?.resolveColor(),
                            true
                        )
                    })
                }
                bitwiseOrAll(*all[3].toTypedArray()) -> {
                    val surfaces = all[3]
                    val faces = listOf(
                        upFaces?.get(2),
                        leftFaces?.get(0),
                        leftBackFaces?.get(1)
                    )
                    FaceMap(surfaces.indices.filter {
                        faces[it] != null
                    }.associate {
                        surfaces[it] to Face2(
                            faces[it]!!.points(),
                            corner.label[surfaces[it]]?.resolveColor(),
                            true
                        )
                    })
                }
                bitwiseOrAll(*all[4].toTypedArray()) -> {
                    val surfaces = all[4]
                    // Down corners start from Down triangle 0 here, while Left and LeftBack use
                    // their higher triangle indices 2 and 3.
                    val faces = listOf(
                        downFaces?.get(0),
                        leftFaces?.get(2),
                        leftBackFaces?.get(3)
                    )
                    FaceMap(surfaces.indices.filter {
                        faces[it] != null
                    }.associate {
                        surfaces[it] to Face2(
                            faces[it]!!.points(),
                            corner.label[surfaces[it]]?.resolveColor(),
                            true
                        )
                    })
                }
                bitwiseOrAll(*all[5].toTypedArray()) -> {
                    val surfaces = all[5]
                    val faces = listOf(
                        downFaces?.get(1),
                        leftFaces?.get(3),
                        rightFaces?.get(2)
                    )
                    FaceMap(surfaces.indices.filter {
                        faces[it] != null
                    }.associate {
                        surfaces[it] to Face2(
                            faces[it]!!.points(),
                            corner.label[surfaces[it]]?.resolveColor(),
                            true
                        )
                    })
                }
                bitwiseOrAll(*all[6].toTypedArray()) -> {
                    val surfaces = all[6]
                    val faces = listOf(
                        downFaces?.get(3),
                        rightFaces?.get(3),
                        rightBackFaces?.get(2)
                    )
                    FaceMap(surfaces.indices.filter {
                        faces[it] != null
                    }.associate {
                        surfaces[it] to Face2(
                            faces[it]!!.points(),
                            corner.label[surfaces[it]]?.resolveColor(),
                            true
                        )
                    })
                }
                bitwiseOrAll(*all[7].toTypedArray()) -> {
                    val surfaces = all[7]
                    // The last corner shares Down triangle 2 with LeftBack triangle 2 and
                    // RightBack triangle 3, completing all four triangles of each face across the
                    // eight branches.
                    val faces = listOf(
                        downFaces?.get(2),
                        leftBackFaces?.get(2),
                        rightBackFaces?.get(3)
                    )
                    FaceMap(surfaces.indices.filter {
                        faces[it] != null
                    }.associate {
                        surfaces[it] to Face2(
                            faces[it]!!.points(),
                            corner.label[surfaces[it]]?.resolveColor(),
                            true
                        )
                    })
                }
                else -> null
            }
            // Only this null from the else branch is skipped; an empty FaceMap is still stored.
            fm?.let {
                models[corner] = it
            }
        }

        // Each center takes the quad at index 4 of the first face it contains, tested in the order
        // Up, Left, Right, Down, LeftBack, RightBack.
        for (center in model.centers) {
            // There is no else branch, so a center containing none of these faces gets no entry.
            when {
                center.contains(SkewbFaceUp) -> {
                    // Zipping one face with one quad lets the same filter drop the pair when the
                    // list is null, leaving an empty FaceMap rather than no entry.
                    models[center] = FaceMap(listOf(
                        SkewbFaceUp
                    ).zip(
                        listOf(upFaces?.get(4))
                    ).filter {
                        // Unlike the corners, a center whose list is null still gets a stored,
                        // empty map.
                        it.second != null
                    }.associate {
                        it.first to Face2(
                            it.second!!.points(),
                            center.label[it.first]?.resolveColor(),
                            true
                        )
                    })
                }
                center.contains(SkewbFaceLeft) -> {
                    models[center] = FaceMap(listOf(
                        SkewbFaceLeft
                    ).zip(
                        listOf(leftFaces?.get(4))
                    ).filter {
                        it.second != null
                    }.associate {
                        it.first to Face2(
                            it.second!!.points(),
                            center.label[it.first]?.resolveColor(),
                            true
                        )
                    })
                }
                center.contains(SkewbFaceRight) -> {
                    models[center] = FaceMap(listOf(
                        SkewbFaceRight
                    ).zip(
                        listOf(rightFaces?.get(4))
                    ).filter {
                        it.second != null
                    }.associate {
                        it.first to Face2(
                            it.second!!.points(),
                            center.label[it.first]?.resolveColor(),
                            true
                        )
                    })
                }
                center.contains(SkewbFaceDown) -> {
                    models[center] = FaceMap(listOf(
                        SkewbFaceDown
                    ).zip(
                        listOf(downFaces?.get(4))
                    ).filter {
                        it.second != null
                    }.associate {
                        it.first to Face2(
                            it.second!!.points(),
                            center.label[it.first]?.resolveColor(),
                            true
                        )
                    })
                }
                center.contains(SkewbFaceLeftBack) -> {
                    models[center] = FaceMap(listOf(
                        SkewbFaceLeftBack
                    ).zip(
                        listOf(leftBackFaces?.get(4))
                    ).filter {
                        it.second != null
                    }.associate {
                        it.first to Face2(
                            it.second!!.points(),
                            center.label[it.first]?.resolveColor(),
                            true
                        )
                    })
                }
                center.contains(SkewbFaceRightBack) -> {
                    models[center] = FaceMap(listOf(
                        SkewbFaceRightBack
                    ).zip(
                        listOf(rightBackFaces?.get(4))
                    ).filter {
                        // This branch is reached only for centers that contain none of the five
                        // faces tested above.
                        it.second != null
                    }.associate {
                        it.first to Face2(
                            it.second!!.points(),
                            center.label[it.first]?.resolveColor(),
                            true
                        )
                    })
                }
            }
        }
    }
}

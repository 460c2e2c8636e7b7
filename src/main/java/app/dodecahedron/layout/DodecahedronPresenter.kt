/*
 * Builds the flat layout of a dodecahedron-shaped puzzle from pentagons cut into stickers, and
 * links each sticker to the matching piece of the model. buildFaces cuts one pentagon, given as
 * five points, into ten Quads and a central PentagonFace with a fixed index layout, using
 * lineThrough and intersect to find the inner corners. The twelve face lists up to up5 and down to
 * down5 are read by that layout: indices 0 to 4 for corner stickers, 5 to 9 for edge stickers and
 * 10 for the center. setupSurfaces clears models and then fills it with corners, then edges, then
 * centers. It matches each piece against a surface table whose entry order must agree with the
 * hard-coded face lookups in the assign methods.
 */
package app.dodecahedron.layout

import android.content.Context
import app.cube.core.bitwiseOrAll
import app.cube.model.CubeModel
import app.cube.model.Surface
import app.cube.base.ColorMap
import app.flow.algorithm.geometry.Arrow2
import app.flow.algorithm.geometry.Face
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.FaceMap
import app.flow.algorithm.geometry.PentagonFace
import app.flow.algorithm.geometry.Point2
import app.flow.algorithm.geometry.Quad
import d.b.d.a.view.BaseArrowView

/**
 * View for the dodecahedron model: each of its twelve pentagons is split into faces that are
 * assigned to the corners, edges and centers of the model.
 */
open class DodecahedronPresenter(
        context: Context,
        model: CubeModel,
        arrows: List<Arrow2>
) : BaseArrowView<CubeModel>(context, model, arrows) {
    /**
     * Return the coefficients of the line through [p1] and [p2], normalized so that b is not negative.
     */
    fun lineThrough(p1: Point2, p2: Point2): Params {
        // a is the rise and b the negated run, and c equals -(a*x1 + b*y1), so both points satisfy
        // a*x + b*y + c = 0; for p1 = (0, 0) and p2 = (1, 1) this gives a = 1, b = -1, c = 0.
        var a = p2.y - p1.y
        var b = p1.x - p2.x
        var c = (p2.x - p1.x) * p1.y - p1.x * (p2.y - p1.y)
        // Flipping all three signs keeps the same line but makes the result independent of point
        // order: (0, 0) to (1, 1) and (1, 1) to (0, 0) both end as (-1, 1, 0). A vertical line has
        // b = 0, so a is made non-negative instead. Two equal points give (0, 0, 0).
        if (b < 0) {
            a *= -1
            b *= -1
            c *= -1
        } else if (b == 0f && a < 0) {
            a *= -1
            c *= -1
        }

        return Params(a, b, c)
    }

    /**
     * Splits the pentagon [inside] into ten [Quad]s and a central [PentagonFace]. Unless [forEdge] is 5,
     * the faces are turned by 180 degrees around the middle of that edge and reordered.
     */
    fun buildFaces(inside: List<Point2>, forEdge: Int): List<Face> {
        // Each side gets two cut points, at parameters 0.6 and 0.4 of interpolate, named top and
        // bottom; side 4-0 wraps from inside[4] back to inside[0]. inside needs at least five
        // points, and only the first five are used.
        val top01 = interpolate(inside[0], inside[1], 0.6f)
        val bottom01 = interpolate(inside[0], inside[1], 0.4f)
        val top12 = interpolate(inside[1], inside[2], 0.6f)
        val bottom12 = interpolate(inside[1], inside[2], 0.4f)
        val top23 = interpolate(inside[2], inside[3], 0.6f)
        val bottom23 = interpolate(inside[2], inside[3], 0.4f)
        val top34 = interpolate(inside[3], inside[4], 0.6f)
        val bottom34 = interpolate(inside[3], inside[4], 0.4f)
        val top40 = interpolate(inside[4], inside[0], 0.6f)
        val bottom40 = interpolate(inside[4], inside[0], 0.4f)
        // Each inner corner is where two lines joining cut points on non-adjacent sides cross. The
        // five results, in this order, are the corners of the central pentagon and the fourth
        // point of each vertex Quad.
        val intersections = listOf(
                intersect(top01, bottom34, bottom40, top12),
                intersect(top12, bottom40, bottom01, top23),
                intersect(bottom01, top23, bottom12, top34),
                intersect(bottom12, top34, bottom23, top40),
                intersect(top40, bottom23, top01, bottom34)
        )
        // Index layout relied on by the assign methods: 0 to 4 are the vertex Quads at inside[0],
        // [4], [1], [3] and [2]. 5 to 9 are the Quads on sides 4-0, 0-1, 3-4, 1-2 and 2-3, each
        // spanning two inner corners and that side's two cut points. 10 is the central pentagon.
        // Changing this order moves stickers to other pieces without any error.
        var shape: List<Face> = listOf(
                Quad(inside[0], top01, bottom40, intersections[0]),
                Quad(inside[4], top40, bottom34, intersections[4]),
                Quad(inside[1], bottom01, top12, intersections[1]),
                Quad(inside[3], top34, bottom23, intersections[3]),
                Quad(inside[2], top23, bottom12, intersections[2]),
                Quad(intersections[0], intersections[4], bottom40, top40),
                Quad(intersections[1], intersections[0], bottom01, top01),
                Quad(intersections[4], intersections[3], bottom34, top34),
                Quad(intersections[2], intersections[1], bottom12, top12),
                Quad(intersections[3], intersections[2], bottom23, top23),
                PentagonFace(
                        intersections[0],
                        intersections[1],
                        intersections[2],
                        intersections[3],
                        intersections[4]
                )
        )
        // The pivot is the 0.5 point of interpolate between the chosen side's two cut points. For
        // 5 the value is never used. Any other number outside 0 to 5 also lands on (0, 0), and
        // since only 5 skips the turn below, those faces are turned around the origin.
        val rotationCenter: Point2 = when (forEdge) {
            0 -> interpolate(top01, bottom01, 0.5f)
            1 -> interpolate(top12, bottom12, 0.5f)
            2 -> interpolate(top23, bottom23, 0.5f)
            3 -> interpolate(top34, bottom34, 0.5f)
            4 -> interpolate(top40, bottom40, 0.5f)
            else -> {
                Point2(0f, 0f)
            }
        }
        // Each face is turned with rotate around the pivot by 180. Then the vertex block and the
        // side block are each reversed, as reorderFaces does, and the center stays at 10. Example:
        // the turned Quad from inside[2] moves from index 4 to 0, and the one on side 4-0 moves
        // from 5 to 9.
        if (forEdge != 5) {
            shape = shape.map { it.rotate(rotationCenter, 180) }.let {
                listOf(
                        it[4],
                        it[3],
                        it[2],
                        it[1],
                        it[0],
                        it[9],
                        it[8],
                        it[7],
                        it[6],
                        it[5],
                        it[10]
                )
            }
        }
        return shape
    }

    /**
     * Return the intersection of the line through coordinates ([p1], [p2]) and ([p3], [p4]).
     */
    fun intersect(p1: Point2, p2: Point2, p3: Point2, p4: Point2): Point2 {
        // Both lines come back in the form a*x + b*y + c = 0, and the pair is solved by Cramer's
        // rule with the shared determinant a1*b2 - a2*b1.
        val top = lineThrough(p1, p2)
        val bot = lineThrough(p3, p4)
        // Example: the line y = x gives (-1, 1, 0), and the line through (0, 2) and (2, 0) gives
        // (2, 2, -4). The determinant is -4, so x = -4 / -4 = 1 and y = -4 / -4 = 1. Parallel or
        // identical lines give a zero determinant, and Float division then yields an infinite or
        // NaN coordinate instead of throwing.
        val intX = (top.b * bot.c - bot.b * top.c) / (top.a * bot.b - bot.a * top.b)
        val intY = (top.c * bot.a - bot.c * top.a) / (top.a * bot.b - bot.a * top.b)
        return Point2(intX, intY)
    }

    // Reverses the order of the first five faces and of the next five; the center face stays last.
    fun reorderFaces(faces: List<Face>?) = listOf(
            faces?.get(4),
            faces?.get(3),
            faces?.get(2),
            faces?.get(1),
            faces?.get(0),
            faces?.get(9),
            faces?.get(8),
            faces?.get(7),
            faces?.get(6),
            faces?.get(5),
            faces?.get(10)
    )


    /**
     * Rebuilds models from scratch: clearing first means a piece that no longer matches any table
     * entry keeps no old face map. The tables list the surfaces of 20 corners, 30 edges and 12
     * centers. Entry i of each table is tied to branch i of the matching assign method, which
     * picks faces for exactly those surfaces in that order, so a table may not be reordered or
     * edited on its own.
     */
    fun setupSurfaces() {
        models.clear()

        // Each triple names the three surfaces of one corner. Its position inside the triple
        // decides which of the three looked-up faces gets each surface's color, since buildFaceMap
        // pairs surfaces and faces by index.
        val cornerSurfaces = listOf(
                listOf(Surface.MegaminxFaceUp, Surface.FrontKind, Surface.LeftKind),
                listOf(Surface.MegaminxFaceUp, Surface.LeftKind, Surface.DownKind),
                listOf(Surface.MegaminxFaceUp, Surface.DownKind, Surface.MegaminxFaceUp4),
                listOf(Surface.MegaminxFaceUp, Surface.MegaminxFaceUp4, Surface.BackKind),
                listOf(Surface.MegaminxFaceUp, Surface.BackKind, Surface.FrontKind),
                listOf(Surface.FrontKind, Surface.LeftKind, Surface.MegaminxFaceDown1),
                listOf(Surface.LeftKind, Surface.DownKind, Surface.MegaminxFaceDown2),
                listOf(Surface.DownKind, Surface.MegaminxFaceUp4, Surface.MegaminxFaceDown3),
                listOf(Surface.MegaminxFaceUp4, Surface.BackKind, Surface.MegaminxFaceDown4),
                listOf(Surface.BackKind, Surface.FrontKind, Surface.MegaminxFaceDown5),
                listOf(Surface.FrontKind, Surface.MegaminxFaceDown1, Surface.MegaminxFaceDown5),
                listOf(Surface.LeftKind, Surface.MegaminxFaceDown2, Surface.MegaminxFaceDown1),
                listOf(Surface.DownKind, Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown2),
                listOf(Surface.MegaminxFaceUp4, Surface.MegaminxFaceDown4, Surface.MegaminxFaceDown3),
                listOf(Surface.BackKind, Surface.MegaminxFaceDown5, Surface.MegaminxFaceDown4),
                listOf(Surface.MegaminxFaceDown, Surface.MegaminxFaceDown1, Surface.MegaminxFaceDown5),
                listOf(Surface.MegaminxFaceDown, Surface.MegaminxFaceDown2, Surface.MegaminxFaceDown1),
                listOf(Surface.MegaminxFaceDown, Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown2),
                listOf(Surface.MegaminxFaceDown, Surface.MegaminxFaceDown4, Surface.MegaminxFaceDown3),
                listOf(Surface.MegaminxFaceDown, Surface.MegaminxFaceDown5, Surface.MegaminxFaceDown4)
        )
        // Pairs for the 30 edges. As with corners, a surface's position in its pair selects which
        // of the two faces in the matching branch it colors.
        val edgeSurfaces = listOf(
                listOf(Surface.MegaminxFaceUp, Surface.FrontKind),
                listOf(Surface.MegaminxFaceUp, Surface.LeftKind),
                listOf(Surface.MegaminxFaceUp, Surface.DownKind),
                listOf(Surface.MegaminxFaceUp, Surface.MegaminxFaceUp4),
                listOf(Surface.MegaminxFaceUp, Surface.BackKind),
                listOf(Surface.FrontKind, Surface.LeftKind),
                listOf(Surface.LeftKind, Surface.DownKind),
                listOf(Surface.DownKind, Surface.MegaminxFaceUp4),
                listOf(Surface.MegaminxFaceUp4, Surface.BackKind),
                listOf(Surface.BackKind, Surface.FrontKind),
                listOf(Surface.FrontKind, Surface.MegaminxFaceDown1),
                listOf(Surface.LeftKind, Surface.MegaminxFaceDown1),
                listOf(Surface.LeftKind, Surface.MegaminxFaceDown2),
                listOf(Surface.DownKind, Surface.MegaminxFaceDown2),
                listOf(Surface.DownKind, Surface.MegaminxFaceDown3),
                listOf(Surface.MegaminxFaceUp4, Surface.MegaminxFaceDown3),
                listOf(Surface.MegaminxFaceUp4, Surface.MegaminxFaceDown4),
                listOf(Surface.BackKind, Surface.MegaminxFaceDown4),
                listOf(Surface.BackKind, Surface.MegaminxFaceDown5),
                listOf(Surface.FrontKind, Surface.MegaminxFaceDown5),
                listOf(Surface.MegaminxFaceDown1, Surface.MegaminxFaceDown5),
                listOf(Surface.MegaminxFaceDown2, Surface.MegaminxFaceDown1),
                listOf(Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown2),
                listOf(Surface.MegaminxFaceDown4, Surface.MegaminxFaceDown3),
                listOf(Surface.MegaminxFaceDown5, Surface.MegaminxFaceDown4),
                listOf(Surface.MegaminxFaceDown, Surface.MegaminxFaceDown1),
                listOf(Surface.MegaminxFaceDown, Surface.MegaminxFaceDown2),
                listOf(Surface.MegaminxFaceDown, Surface.MegaminxFaceDown3),
                listOf(Surface.MegaminxFaceDown, Surface.MegaminxFaceDown4),
                listOf(Surface.MegaminxFaceDown, Surface.MegaminxFaceDown5)
        )
        // Unlike the corner and edge tables, these are tested one by one with overlaps, so order
        // matters here: a center that overlaps more than one of them is taken by the earliest.
        val centerSurfaces = listOf(
                Surface.MegaminxFaceUp,
                Surface.FrontKind,
                Surface.LeftKind,
                Surface.DownKind,
                Surface.MegaminxFaceUp4,
                Surface.BackKind,
                Surface.MegaminxFaceDown,
                Surface.MegaminxFaceDown1,
                Surface.MegaminxFaceDown2,
                Surface.MegaminxFaceDown3,
                Surface.MegaminxFaceDown4,
                Surface.MegaminxFaceDown5
        )
        // Corners, edges and centers are filled in this order, and each call writes into models
        // only for the pieces it matches.
        assignVertexSurfaces(cornerSurfaces)
        assignEdgeSurfaces(edgeSurfaces)
        assignCenterSurfaces(centerSurfaces)
    }

    /**
     * Maps each of [surfaces] to the face at the same index of [faces], colored like [piece]; null faces are skipped.
     */
    private fun buildFaceMap(piece: ColorMap<Surface>, surfaces: List<Surface>, faces: List<Face?>): FaceMap {
        // faces needs at least as many entries as surfaces, or faces[i] throws. A null face drops
        // that surface from the map. A piece with no color for the surface still gets an entry,
        // with a null color. If a surface repeats, the later face replaces the earlier one.
        val map: MutableMap<Surface, Face2> = mutableMapOf()
        for (i in surfaces.indices) {
            faces[i]?.let {
                map[surfaces[i]] = Face2(it.id(), piece.colors[surfaces[i]]?.resolveColor(), true)
            }
        }
        return FaceMap(map)
    }

    /**
     * Gives each corner of the model the three stickers that show it, taken from the vertex part
     * (indices 0 to 4) of three pentagon lists. surfaces must be the 20-entry corner table from
     * setupSurfaces. A corner matches the first entry whose bitwiseOrAll value equals its mask,
     * and a corner that matches none is left out of models. With fewer than 20 entries, a corner
     * that reaches a missing branch throws.
     */
    fun assignVertexSurfaces(surfaces: List<List<Surface>>) {
        // Declared outside the loop but set in every branch, including else, so a corner that
        // matches nothing cannot reuse the previous corner's map.
        var faceMap: FaceMap?
        for (corner in model.corners) {
            // The mask is compared by equality with each bitwiseOrAll value in turn, so
            // bitwiseOrAll runs again for every branch tried on every corner.
            val cornerMask = corner.mask()
            when (cornerMask) {
                bitwiseOrAll(*surfaces[0].toTypedArray()) -> {
                    // Example: a corner whose mask equals that of MegaminxFaceUp, FrontKind and
                    // LeftKind gets up[3] for MegaminxFaceUp, up1[0] for FrontKind and up2[3] for
                    // LeftKind. While a list is null its lookup yields null and buildFaceMap skips
                    // that sticker, but the corner still gets a map, possibly an empty one.
                    faceMap = buildFaceMap(corner, surfaces[0], listOf(up?.get(3), up1?.get(0), up2?.get(3)))
                }
                bitwiseOrAll(*surfaces[1].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[1], listOf(up?.get(1), up2?.get(1), up3?.get(4)))
                }
                bitwiseOrAll(*surfaces[2].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[2], listOf(up?.get(0), up3?.get(3), up4?.get(2)))
                }
                bitwiseOrAll(*surfaces[3].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[3], listOf(up?.get(2), up4?.get(4), up5?.get(0)))
                }
                bitwiseOrAll(*surfaces[4].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[4], listOf(up?.get(4), up5?.get(2), up1?.get(1)))
                }
                bitwiseOrAll(*surfaces[5].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[5], listOf(up1?.get(2), up2?.get(4), down1?.get(4)))
                }
                bitwiseOrAll(*surfaces[6].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[6], listOf(up2?.get(0), up3?.get(2), down2?.get(2)))
                }
                bitwiseOrAll(*surfaces[7].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[7], listOf(up3?.get(1), up4?.get(0), down3?.get(0)))
                }
                bitwiseOrAll(*surfaces[8].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[8], listOf(up4?.get(3), up5?.get(1), down4?.get(1)))
                }
                bitwiseOrAll(*surfaces[9].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[9], listOf(up5?.get(4), up1?.get(3), down5?.get(3)))
                }
                bitwiseOrAll(*surfaces[10].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[10], listOf(up1?.get(4), down1?.get(3), down5?.get(4)))
                }
                bitwiseOrAll(*surfaces[11].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[11], listOf(up2?.get(2), down2?.get(4), down1?.get(2)))
                }
                bitwiseOrAll(*surfaces[12].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[12], listOf(up3?.get(0), down3?.get(2), down2?.get(0)))
                }
                bitwiseOrAll(*surfaces[13].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[13], listOf(up4?.get(1), down4?.get(0), down3?.get(1)))
                }
                bitwiseOrAll(*surfaces[14].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[14], listOf(up5?.get(3), down5?.get(1), down4?.get(3)))
                }
                bitwiseOrAll(*surfaces[15].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[15], listOf(down?.get(4), down1?.get(1), down5?.get(2)))
                }
                bitwiseOrAll(*surfaces[16].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[16], listOf(down?.get(3), down2?.get(3), down1?.get(0)))
                }
                bitwiseOrAll(*surfaces[17].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[17], listOf(down?.get(1), down3?.get(4), down2?.get(1)))
                }
                bitwiseOrAll(*surfaces[18].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[18], listOf(down?.get(0), down4?.get(2), down3?.get(3)))
                }
                bitwiseOrAll(*surfaces[19].toTypedArray()) -> {
                    faceMap = buildFaceMap(corner, surfaces[19], listOf(down?.get(2), down5?.get(0), down4?.get(4)))
                }
                else -> {
                    faceMap = null
                }
            }
            // Only a non-null map is stored, keyed by the corner itself.
            faceMap?.let { models[corner] = it }
        }
    }

    /**
     * Uses the same matching as for corners, over the 30-entry edge table, and takes two stickers
     * from the side part (indices 5 to 9) of two pentagon lists. Here the when is an expression
     * assigned to a fresh val, so the map for one edge never carries over to the next.
     */
    fun assignEdgeSurfaces(surfaces: List<List<Surface>>) {
        for (edge in model.edges) {
            val edgeMask = edge.mask()
            val faceMap: FaceMap? = when (edgeMask) {
                bitwiseOrAll(*surfaces[0].toTypedArray()) -> {
                    // Example: an edge with the mask of MegaminxFaceUp and FrontKind gets up[9]
                    // for MegaminxFaceUp and up1[5] for FrontKind.
                    buildFaceMap(edge, surfaces[0], listOf(up?.get(9), up1?.get(5)))
                }
                bitwiseOrAll(*surfaces[1].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[1], listOf(up?.get(7), up2?.get(7)))
                }
                bitwiseOrAll(*surfaces[2].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[2], listOf(up?.get(5), up3?.get(9)))
                }
                bitwiseOrAll(*surfaces[3].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[3], listOf(up?.get(6), up4?.get(8)))
                }
                bitwiseOrAll(*surfaces[4].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[4], listOf(up?.get(8), up5?.get(6)))
                }
                bitwiseOrAll(*surfaces[5].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[5], listOf(up1?.get(6), up2?.get(9)))
                }
                bitwiseOrAll(*surfaces[6].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[6], listOf(up2?.get(5), up3?.get(8)))
                }
                bitwiseOrAll(*surfaces[7].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[7], listOf(up3?.get(7), up4?.get(6)))
                }
                bitwiseOrAll(*surfaces[8].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[8], listOf(up4?.get(9), up5?.get(5)))
                }
                bitwiseOrAll(*surfaces[9].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[9], listOf(up5?.get(8), up1?.get(7)))
                }
                bitwiseOrAll(*surfaces[10].toTypedArray()) -> {
                    // From here on, each branch pairs a face from an up list with one from a down
                    // list, or takes both from down lists. The down lists may hold null entries,
                    // and a null entry drops only that sticker.
                    buildFaceMap(edge, surfaces[10], listOf(up1?.get(8), down1?.get(9)))
                }
                bitwiseOrAll(*surfaces[11].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[11], listOf(up2?.get(8), down1?.get(8)))
                }
                bitwiseOrAll(*surfaces[12].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[12], listOf(up2?.get(6), down2?.get(8)))
                }
                bitwiseOrAll(*surfaces[13].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[13], listOf(up3?.get(6), down2?.get(6)))
                }
                bitwiseOrAll(*surfaces[14].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[14], listOf(up3?.get(5), down3?.get(6)))
                }
                bitwiseOrAll(*surfaces[15].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[15], listOf(up4?.get(5), down3?.get(5)))
                }
                bitwiseOrAll(*surfaces[16].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[16], listOf(up4?.get(7), down4?.get(5)))
                }
                bitwiseOrAll(*surfaces[17].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[17], listOf(up5?.get(7), down4?.get(7)))
                }
                bitwiseOrAll(*surfaces[18].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[18], listOf(up5?.get(9), down5?.get(7)))
                }
                bitwiseOrAll(*surfaces[19].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[19], listOf(up1?.get(9), down5?.get(9)))
                }
                bitwiseOrAll(*surfaces[20].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[20], listOf(down1?.get(7), down5?.get(8)))
                }
                bitwiseOrAll(*surfaces[21].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[21], listOf(down2?.get(9), down1?.get(6)))
                }
                bitwiseOrAll(*surfaces[22].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[22], listOf(down3?.get(8), down2?.get(5)))
                }
                bitwiseOrAll(*surfaces[23].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[23], listOf(down4?.get(6), down3?.get(7)))
                }
                bitwiseOrAll(*surfaces[24].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[24], listOf(down5?.get(5), down4?.get(9)))
                }
                bitwiseOrAll(*surfaces[25].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[25], listOf(down?.get(9), down1?.get(5)))
                }
                bitwiseOrAll(*surfaces[26].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[26], listOf(down?.get(7), down2?.get(7)))
                }
                bitwiseOrAll(*surfaces[27].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[27], listOf(down?.get(5), down3?.get(9)))
                }
                bitwiseOrAll(*surfaces[28].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[28], listOf(down?.get(6), down4?.get(8)))
                }
                bitwiseOrAll(*surfaces[29].toTypedArray()) -> {
                    buildFaceMap(edge, surfaces[29], listOf(down?.get(8), down5?.get(6)))
                }
                else -> null
            }
            // Edges that matched no entry are left out of models.
            faceMap?.let { models[edge] = it }
        }
    }

    /**
     * Gives each center the single sticker at index 10, the central pentagon, of one of the twelve
     * lists. Matching uses overlaps in table order rather than mask equality, and the first
     * surface the center overlaps wins. surfaces needs 12 entries for any center that reaches the
     * last branch.
     */
    fun assignCenterSurfaces(surfaces: List<Surface>) {
        // Reassigned on every pass, with null when no surface overlaps, so no map carries over
        // from one center to the next.
        var faceMap: FaceMap?
        for (center in model.centers) {
            faceMap = when {
                // Each branch repeats the buildFaceMap logic inline for one label, using
                // center.colors for the color. Example: a center that overlaps FrontKind but not
                // MegaminxFaceUp falls to the second branch and gets up1[10], colored by its
                // FrontKind entry.
                center.overlaps(surfaces[0]) -> {
                    val labels = listOf(surfaces[0])
                    val faces = listOf(up?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                center.overlaps(surfaces[1]) -> {
                    val labels = listOf(surfaces[1])
                    val faces = listOf(up1?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                center.overlaps(surfaces[2]) -> {
                    val labels = listOf(surfaces[2])
                    val faces = listOf(up2?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                center.overlaps(surfaces[3]) -> {
                    val labels = listOf(surfaces[3])
                    val faces = listOf(up3?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                center.overlaps(surfaces[4]) -> {
                    val labels = listOf(surfaces[4])
                    val faces = listOf(up4?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                center.overlaps(surfaces[5]) -> {
                    val labels = listOf(surfaces[5])
                    val faces = listOf(up5?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                // Branches 6 to 11 read down to down5. A null list, or a null entry at index 10,
                // gives an empty map, which is still stored for that center.
                center.overlaps(surfaces[6]) -> {
                    val labels = listOf(surfaces[6])
                    val faces = listOf(down?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                center.overlaps(surfaces[7]) -> {
                    val labels = listOf(surfaces[7])
                    val faces = listOf(down1?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                center.overlaps(surfaces[8]) -> {
                    val labels = listOf(surfaces[8])
                    val faces = listOf(down2?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                center.overlaps(surfaces[9]) -> {
                    val labels = listOf(surfaces[9])
                    val faces = listOf(down3?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                center.overlaps(surfaces[10]) -> {
                    val labels = listOf(surfaces[10])
                    val faces = listOf(down4?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                center.overlaps(surfaces[11]) -> {
                    val labels = listOf(surfaces[11])
                    val faces = listOf(down5?.get(10))
                    val map: MutableMap<Surface, Face2> = mutableMapOf()
                    for (i in labels.indices) {
                        faces[i]?.let {
                            map[labels[i]] = Face2(it.id(), center.colors[labels[i]]?.resolveColor(), true)
                        }
                    }
                    FaceMap(map)
                }
                else -> null
            }
            // Centers that overlap none of the twelve surfaces get no entry.
            faceMap?.let { models[center] = it }
        }
    }

    /**
     * The twelve pentagon face lists start out null. The assign methods read them at indices 0 to
     * 10, so a list that is set needs at least eleven entries, and the lists must be set before
     * setupSurfaces runs for any sticker to reach models. up to up5 hold only non-null faces.
     */
    var up: List<Face>? = null
    var up1: List<Face>? = null
    var up2: List<Face>? = null
    var up3: List<Face>? = null
    var up4: List<Face>? = null
    var up5: List<Face>? = null
    /**
     * Unlike the up lists, the down lists allow null elements, and in the assign methods a null
     * element drops just that one sticker.
     */
    var down: List<Face?>? = null
    var down1: List<Face?>? = null
    var down2: List<Face?>? = null
    var down3: List<Face?>? = null
    var down4: List<Face?>? = null
    var down5: List<Face?>? = null
}

/*
 * Builds a picture of a fresh scramble for the puzzle chosen by size and variant, and emits it
 * through RxJava. apply asks ScrambleFactory for a new puzzle model, then branches on the model's
 * runtime type. Cube, skewb, beltadex and megaminx models recolour the named paths of a bundled
 * vector drawable sticker by sticker, while the SvgPuzzleModel and ClockBoard branches draw a view
 * into a bitmap. Any other model, or a cube size with no drawable, yields no picture, and the
 * stream then completes without emitting an item.
 */
package app.event

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import app.clock.algorithm.ClockBoard
import app.cube.base.ThemeColor
import app.cube.model2.CubeFace
import app.cube.model2.CubeStructure
import app.cube.model.Surface as MegaminxFace
import app.cube.model.CubeModel as MegaminxModel
import app.model.layout.Center
import app.model.layout.Center2
import app.model.layout.CornerPiece
import app.model.layout.EdgePiece
import app.model.layout.BeltadexModel
import d.b.d.a.p0.tiles.SquareTileDrawer
import app.cube.moves.CubeModel
import app.cube.moves.SkewbFace
import com.milerix.base.algorithm.sq1.SvgPuzzleModel
import app.puzzles.base.bitwiseOrAll
import app.flow.dpToPx
import app.flow.toBitmap
import app.scramble.view.CubeView
import app.scramble.view.FaceNames
import app.scramble.view.PathCollector
import app.scramble.view.SideNames
import com.milerix.app.R
import com.milerix.base.base.BaseApplication
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Implements the RxJava Function interface, so an instance can be passed to operators such as
 * flatMap. size and variant are read on every call, and context is used by the bitmap branches and
 * their resources.
 */
class ScrambleDrawableLoader(private val size: Int, private val variant: String, private val context: Context) :
    Function<Int, Observable<Any>> {
    override fun apply(t: Int): Observable<Any> {
        // A new scrambler is requested on every apply, so each emitted drawable shows a separate
        // state. The when below picks a branch by the runtime type of this result, and the first
        // matching branch wins.
        val s = ScrambleFactory.newScrambler(size, variant)
        val d: Any? = when (s) {
            is CubeStructure -> {
                val faceNames = FaceNames(s)
                val n = faceNames.cube.size
                // The layer count read from the model, not the constructor's size, chooses the
                // resource. For example, n = 4 picks scramble_4x4, while n = 8 or n = 1 gives
                // null, and the branch then returns no drawable.
                val res = when (n) {
                    2 -> R.drawable.scramble_2x2
                    3 -> R.drawable.scramble_3x3
                    4 -> R.drawable.scramble_4x4
                    5 -> R.drawable.scramble_5x5
                    6 -> R.drawable.scramble_6x6
                    7 -> R.drawable.scramble_7x7
                    else -> null
                }
                if (res != null) {
                    // The vector drawable is built from the application instance rather than the
                    // constructor's context. Its paths are recoloured in place before the drawable
                    // is returned.
                    val drawable = VectorMasterDrawable(BaseApplication.getInstance(), res)

                    // Every named sticker path is first painted in the default piece colour. Any
                    // path that the colouring below skips, because its colour is null or it has no
                    // matching entry, keeps that neutral fill instead of the colour stored in the
                    // resource.
                    for (pathName in FaceNames.faceNames) {
                        val path = drawable.getPathModelByName(pathName)
                        path.fillColor = ThemeColor.DefaultPieceColor.resolveColor()
                    }

                    // Each pair names a face and its four neighbouring faces, with a flag for each
                    // neighbour. Both are passed unchanged to stickersOn, whose returned list is
                    // matched to drawing paths by position, so reordering these entries or
                    // flipping a flag can move colours between stickers in the picture.
                    val up = Pair(CubeFace.Up,
                        listOf(Pair(CubeFace.Left, true),
                            Pair(CubeFace.Back, true),
                            Pair(CubeFace.Right, true),
                            Pair(CubeFace.Front, true)
                        )
                    )

                    val down = Pair(CubeFace.Down,
                        listOf(Pair(CubeFace.Left, true),
                            Pair(CubeFace.Front, true),
                            Pair(CubeFace.Right, true),
                            Pair(CubeFace.Back, true)
                        )
                    )

                    val left = Pair(CubeFace.Left,
                        listOf(Pair(CubeFace.Back, true),
                            Pair(CubeFace.Up, true),
                            Pair(CubeFace.Front, true),
                            Pair(CubeFace.Down, false)
                        )
                    )

                    val right = Pair(CubeFace.Right,
                        listOf(Pair(CubeFace.Front, true),
                            Pair(CubeFace.Up, false),
                            Pair(CubeFace.Back, true),
                            Pair(CubeFace.Down, true)
                        )
                    )

                    val front = Pair(CubeFace.Front,
                        listOf(Pair(CubeFace.Left, true),
                            Pair(CubeFace.Up, true),
                            Pair(CubeFace.Right, true),
                            Pair(CubeFace.Down, true)
                        )
                    )

                    val back = Pair(CubeFace.Back,
                        listOf(Pair(CubeFace.Right, true),
                            Pair(CubeFace.Up, false),
                            Pair(CubeFace.Left, true),
                            Pair(CubeFace.Down, false)
                        )
                    )

                    // toMap keeps insertion order and the six keys are distinct, so each face is
                    // coloured exactly once, in the order up, down, left, right, front, back.
                    listOf(up, down, left, right, front, back)
                        .map { Pair(it.first, faceNames.cube.stickersOn(it.first, it.second)) }.toMap()
                        .forEach { (key, value) ->
                            when (key) {
                                // The group index follows the order of FaceNames.faceIdNames. The
                                // else branch is reached only if a key outside the six listed
                                // faces is added to the list above.
                                CubeFace.Up -> drawable.getGroupModelByName(FaceNames.faceIdNames[0])
                                CubeFace.Down -> drawable.getGroupModelByName(FaceNames.faceIdNames[1])
                                CubeFace.Left -> drawable.getGroupModelByName(FaceNames.faceIdNames[2])
                                CubeFace.Right -> drawable.getGroupModelByName(FaceNames.faceIdNames[3])
                                CubeFace.Front -> drawable.getGroupModelByName(FaceNames.faceIdNames[4])
                                CubeFace.Back -> drawable.getGroupModelByName(FaceNames.faceIdNames[5])
                                else -> error("no drawing for $key")
                            }.run {
                                // zip stops at the shorter of the sticker list and the group's
                                // paths, and pairs them by index. With nine colours and nine
                                // paths, colour 0 fills path 0, colour 1 fills path 1, and so on.
                                // Null colours are dropped, so that path keeps the default fill
                                // set earlier.
                                value.zip(this.pathModels).filter { it.first != null }
                                    .forEach { (color, path) ->
                                        path.fillColor = color!!.resolveColor()
                                    }
                            }
                        }
                    drawable
                } else {
                    null
                }
            }
            is CubeModel -> {
                // The skewb branch does not pre-fill any paths. A path whose colour is null, or
                // which lies beyond the zip length, keeps the fill stored in scramble_skewb.
                val drawable = VectorMasterDrawable(BaseApplication.getInstance(), R.drawable.scramble_skewb)
                // Each pair lists a face and its four neighbours, and both are passed unchanged to
                // findCornerChildren. The order of the returned colours decides which path in the
                // face group gets which colour.
                val up = Pair(SkewbFace.Up,
                    listOf(
                        SkewbFace.LeftBack, SkewbFace.RightBack, SkewbFace.Right, SkewbFace.Left
                    )
                )

                val left = Pair(SkewbFace.Left,
                    listOf(
                        SkewbFace.LeftBack, SkewbFace.Up, SkewbFace.Right, SkewbFace.Down
                    )
                )

                val right = Pair(SkewbFace.Right,
                    listOf(
                        SkewbFace.Left, SkewbFace.Up, SkewbFace.RightBack, SkewbFace.Down
                    )
                )

                val down = Pair(SkewbFace.Down,
                    listOf(
                        SkewbFace.LeftBack, SkewbFace.Left, SkewbFace.Right, SkewbFace.RightBack
                    )
                )

                val leftBack = Pair(SkewbFace.LeftBack,
                    listOf(
                        SkewbFace.RightBack, SkewbFace.Up, SkewbFace.Left, SkewbFace.Down
                    )
                )

                val rightBack = Pair(SkewbFace.RightBack,
                    listOf(
                        SkewbFace.Right, SkewbFace.Up, SkewbFace.LeftBack, SkewbFace.Down
                    )
                )

                // The keys are six distinct faces, so each group named below is recoloured once.
                listOf(up, left, right, down, leftBack, rightBack)
                    .map { Pair(it.first, s.findCornerChildren(it.first, it.second)) }.toMap()
                    .forEach { (key, value) ->
                        when (key) {
                            SkewbFace.Left -> drawable.getGroupModelByName("left")
                            SkewbFace.Right -> drawable.getGroupModelByName("right")
                            SkewbFace.RightBack -> drawable.getGroupModelByName("rightBack")
                            SkewbFace.LeftBack -> drawable.getGroupModelByName("leftBack")
                            SkewbFace.Up -> drawable.getGroupModelByName("up")
                            SkewbFace.Down -> drawable.getGroupModelByName("down")
                            else -> error("no drawing for $key")
                        }.run {
                            // Uses the same positional pairing as the cube branch, except that
                            // each painted path also gets the default piece colour as its outline.
                            value.zip(this.pathModels).filter { it.first != null }
                                .forEach { (color, path) ->
                                    path.fillColor = color!!.resolveColor()
                                    path.strokeColor = ThemeColor.DefaultPieceColor.resolveColor()
                                }
                        }
                    }
                drawable
            }
            is BeltadexModel -> {
                // The model is reached through sideNames.cube. Its paths are addressed by names
                // built from piece coordinates rather than by position.
                val sideNames = SideNames(s)
                val drawable = VectorMasterDrawable(BaseApplication.getInstance(), R.drawable.scramble_beltadex)
                // Paths get the default fill first, so any path that no piece colour reaches below
                // stays neutral.
                for (pathName in SideNames.sideNames) {
                    val path = drawable.getPathModelByName(pathName)
                    path.fillColor = ThemeColor.DefaultPieceColor.resolveColor()
                }

                sideNames.cube.childModels.values.forEach {
                    // The when is used as a value with no else, so it must cover every subtype of
                    // the child model type. Corners and edges get a prefix plus the bitwiseOrAll
                    // result over their coordinate pieces, while centres get the first surface
                    // mask and an index.
                    val name = when (it) {
                        is CornerPiece -> "corner_" + bitwiseOrAll(*it.coordinate.getPieces().toTypedArray())
                        is EdgePiece -> "edge_" + bitwiseOrAll(*it.coordinate.getPieces().toTypedArray())
                        is Center -> {
                            // The cast throws ClassCastException if a centre's coordinate is not a
                            // Center2.
                            val ct2 = it.coordinate as Center2
                            "center_${ct2.surfaces.first().getMask()}_${ct2.index}"
                        }
                    }

                    // Each colour entry is keyed by a surface, and that surface's mask is appended
                    // to the piece name. A piece therefore fills one path per coloured side, named
                    // as the piece name, an underscore, then the mask.
                    it.colors.forEach { (cl, color) ->
                        val path = drawable.getPathModelByName("${name}_${cl.getMask()}")
                        path.fillColor = color.resolveColor()
                    }
                }

                drawable
            }
            is MegaminxModel -> {
                // The collector wraps the model and hands out the paths of one face group of the
                // drawable at a time, looked up by group name.
                val pathCollector = PathCollector(s)
                val drawable = VectorMasterDrawable(BaseApplication.getInstance(), R.drawable.scramble_megaminx)
                pathCollector.model.run {
                    // There are twelve pairs, one per face, each with five neighbours whose order
                    // is passed to pickChildren unchanged.
                    val up = Pair(MegaminxFace.Up,
                        listOf(
                            MegaminxFace.Up3, MegaminxFace.Up4, MegaminxFace.Up5,
                            MegaminxFace.Up1, MegaminxFace.Up2
                        )
                    )

                    val up1 = Pair(MegaminxFace.Up1,
                        listOf(
                            MegaminxFace.Up2, MegaminxFace.Up, MegaminxFace.Up5,
                            MegaminxFace.Down5, MegaminxFace.Down1
                        )
                    )

                    val up2 = Pair(MegaminxFace.Up2,
                        listOf(
                            MegaminxFace.Up3, MegaminxFace.Up, MegaminxFace.Up1,
                            MegaminxFace.Down1, MegaminxFace.Down2
                        )
                    )

                    val up3 = Pair(MegaminxFace.Up3,
                        listOf(
                            MegaminxFace.Up4, MegaminxFace.Up, MegaminxFace.Up2,
                            MegaminxFace.Down2, MegaminxFace.Down3
                        )
                    )

                    val up4 = Pair(MegaminxFace.Up4,
                        listOf(
                            MegaminxFace.Up5, MegaminxFace.Up, MegaminxFace.Up3,
                            MegaminxFace.Down3, MegaminxFace.Down4
                        )
                    )

                    val up5 = Pair(MegaminxFace.Up5,
                        listOf(
                            MegaminxFace.Up1, MegaminxFace.Up, MegaminxFace.Up4,
                            MegaminxFace.Down4, MegaminxFace.Down5
                        )
                    )

                    val down = Pair(MegaminxFace.Down,
                        listOf(
                            MegaminxFace.Down5, MegaminxFace.Down1, MegaminxFace.Down2,
                            MegaminxFace.Down3, MegaminxFace.Down4
                        )
                    )

                    val down1 = Pair(MegaminxFace.Down1,
                        listOf(
                            MegaminxFace.Up2, MegaminxFace.Up1, MegaminxFace.Down5,
                            MegaminxFace.Down, MegaminxFace.Down2
                        )
                    )

                    val down2 = Pair(MegaminxFace.Down2,
                        listOf(
                            MegaminxFace.Up3, MegaminxFace.Up2, MegaminxFace.Down1,
                            MegaminxFace.Down, MegaminxFace.Down3
                        )
                    )

                    val down3 = Pair(MegaminxFace.Down3,
                        listOf(
                            MegaminxFace.Up4, MegaminxFace.Up3, MegaminxFace.Down2,
                            MegaminxFace.Down, MegaminxFace.Down4
                        )
                    )

                    val down4 = Pair(MegaminxFace.Down4,
                        listOf(
                            MegaminxFace.Up5, MegaminxFace.Up4, MegaminxFace.Down3,
                            MegaminxFace.Down, MegaminxFace.Down5
                        )
                    )

                    val down5 = Pair(MegaminxFace.Down5,
                        listOf(
                            MegaminxFace.Up1, MegaminxFace.Up5, MegaminxFace.Down4,
                            MegaminxFace.Down, MegaminxFace.Down1
                        )
                    )

                    // The twelve keys are distinct, so each of the twelve face groups is
                    // recoloured once.
                    listOf(up, up1, up2, up3, up4, up5, down, down1, down2, down3, down4, down5)
                        .map { Pair(it.first, pathCollector.model.pickChildren(it.first, it.second)) }.toMap()
                        .forEach { (key, value) ->
                            when (key) {
                                // Every listed face has a group name here, so the else branch is
                                // not reached for keys from the list above.
                                MegaminxFace.Up -> pathCollector.collectPaths(drawable, "up")
                                MegaminxFace.Up1 -> pathCollector.collectPaths(drawable, "up1")
                                MegaminxFace.Up2 -> pathCollector.collectPaths(drawable, "up2")
                                MegaminxFace.Up3 -> pathCollector.collectPaths(drawable, "up3")
                                MegaminxFace.Up4 -> pathCollector.collectPaths(drawable, "up4")
                                MegaminxFace.Up5 -> pathCollector.collectPaths(drawable, "up5")
                                MegaminxFace.Down -> pathCollector.collectPaths(drawable, "down")
                                MegaminxFace.Down1 -> pathCollector.collectPaths(drawable, "down1")
                                MegaminxFace.Down2 -> pathCollector.collectPaths(drawable, "down2")
                                MegaminxFace.Down3 -> pathCollector.collectPaths(drawable, "down3")
                                MegaminxFace.Down4 -> pathCollector.collectPaths(drawable, "down4")
                                MegaminxFace.Down5 -> pathCollector.collectPaths(drawable, "down5")
                                else -> error("no drawing for $key")
                            }.forEach {
                                // path names are the sticker indices of the face
                                val ct = it.name!!.toInt()
                                // Unlike the cube and skewb branches, paths are matched by the
                                // index parsed from their name, not by their order. Each path name
                                // must parse as a decimal index into value and must have a
                                // non-null colour there; otherwise toInt or the !! operator
                                // throws.
                                it.fillColor = value[ct]!!.resolveColor()
                                it.strokeColor = ThemeColor.DefaultPieceColor.resolveColor()
                            }
                        }
                }

                drawable
            }
            is SvgPuzzleModel -> {
                // SvgPuzzleModel is drawn by SquareTileDrawer onto a bitmap 300 dp wide and 150 dp
                // high, with sizes converted by dpToPx. The bitmap is wrapped with the context's
                // resources so it can be shown like the vector drawables.
                val drawer = SquareTileDrawer(context, s, dpToPx(300), false)
                val bitmap = drawer.toBitmap(dpToPx(300), dpToPx(150))
                BitmapDrawable(context.resources, bitmap)
            }
            is ClockBoard -> {
                // The clock board is drawn the same way, through a CubeView rendered into a 300 by
                // 150 dp bitmap.
                val cubeView = CubeView(context, s, dpToPx(300))
                val bitmap = cubeView.toBitmap(dpToPx(300), dpToPx(150))
                BitmapDrawable(context.resources, bitmap)
            }
            else -> {
                // A model of any other type produces no drawable.
                null
            }
        }
        // A null result becomes an empty Observable, so a subscriber sees completion with no item
        // rather than an error. Otherwise exactly one drawable is emitted.
        return  if (d != null) Observable.just(d) else Observable.empty()
    }
}

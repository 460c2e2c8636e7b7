/*
 * Chooses the drawing steps for one Corner piece by matching the exact set of Surface bits it
 * reports against a fixed table of three-face masks. The layoutItems getter reads model.faceMask()
 * once and tests it against each bitwiseOrAll combination in turn. The first match picks an entry
 * of LAYOUTS, sometimes with its three inner lists reordered, and passes it to buildLayerList with
 * some choice of flipX, flipX2 and flipY. LAYOUTS is built once in the companion object and shared
 * by every instance. The getter has no backing field, so every read runs the comparisons again.
 */
package app.cube.layout

import app.cube.model.Corner
import app.cube.model.Surface
import app.flow.bitwiseOrAll
import app.puzzle.render.FaceStep

/**
 * Forwards model, number and flag unchanged to CubeOverlay; only model is read here, through
 * faceMask().
 */
class CubeFaceLayoutA(
    model: Corner,
    number: Int,
    flag: Boolean,
) : CubeOverlay<Corner>(model, number, flag) {
    // Picks the layout from the set of faces the piece lies on.
    override val layoutItems: List<FaceStep>
        get() {
            // Read once per access, so every branch below compares the same value.
            val faces = model.faceMask()

            // The tests use ==, not a subset check. A mask with a fourth bit set, or with only two
            // of the three, matches none of the 19 branches and drops to the final else.
            return if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp,
                    Surface.FrontKind,
                    Surface.LeftKind
                )
            ) {
                // Base case: LAYOUTS[0] in stored order with no flips.
                buildLayerList(LAYOUTS[0])
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp,
                    Surface.LeftKind,
                    Surface.DownKind
                )
            ) {
                // LAYOUTS[1] is reused later with flipY and with flipX plus flipY, so editing that
                // group moves several corners at once.
                buildLayerList(LAYOUTS[1])
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp,
                    Surface.DownKind,
                    Surface.MegaminxFaceUp4
                )
            ) {
                buildLayerList(LAYOUTS[2])
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp,
                    Surface.MegaminxFaceUp4,
                    Surface.BackKind
                )
            ) {
                // Swaps the last two inner lists of LAYOUTS[1], so the stored order 0,1,2 becomes
                // 0,2,1, then sets flipX.
                buildLayerList(listOf(LAYOUTS[1][0], LAYOUTS[1][2], LAYOUTS[1][1]), flipX = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp,
                    Surface.BackKind,
                    Surface.FrontKind
                )
            ) {
                // Uses the same lists as the first branch and differs only by flipX, so a change
                // to LAYOUTS[0] shows up in both.
                buildLayerList(LAYOUTS[0], flipX = true)
            } else if (faces == bitwiseOrAll(
                    Surface.FrontKind,
                    Surface.LeftKind,
                    Surface.MegaminxFaceDown1
                )
            ) {
                buildLayerList(LAYOUTS[1], flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.LeftKind,
                    Surface.DownKind,
                    Surface.MegaminxFaceDown2
                )
            ) {
                buildLayerList(LAYOUTS[3])
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown3,
                    Surface.DownKind,
                    Surface.MegaminxFaceUp4
                )
            ) {
                // Rotates LAYOUTS[2] to the order 1,2,0, so the stored second list is drawn first;
                // this branch sets flipX2, not flipX.
                buildLayerList(listOf(LAYOUTS[2][1], LAYOUTS[2][2], LAYOUTS[2][0]), flipX2 = true)
            } else if (faces == bitwiseOrAll(
                    Surface.BackKind,
                    Surface.MegaminxFaceUp4,
                    Surface.MegaminxFaceDown4
                )
            ) {
                // The order 1,0,2 swaps the first two inner lists of LAYOUTS[3].
                buildLayerList(listOf(LAYOUTS[3][1], LAYOUTS[3][0], LAYOUTS[3][2]), flipX = true)
            } else if (faces == bitwiseOrAll(
                    Surface.FrontKind,
                    Surface.BackKind,
                    Surface.MegaminxFaceDown5
                )
            ) {
                buildLayerList(LAYOUTS[1], flipX = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.FrontKind,
                    Surface.MegaminxFaceDown1,
                    Surface.MegaminxFaceDown5
                )
            ) {
                buildLayerList(LAYOUTS[2], flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.LeftKind,
                    Surface.MegaminxFaceDown1,
                    Surface.MegaminxFaceDown2
                )
            ) {
                buildLayerList(LAYOUTS[3], flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown3,
                    Surface.MegaminxFaceDown2,
                    Surface.DownKind
                )
            ) {
                // The order 2,1,0 fully reverses LAYOUTS[1]; for a three-element group this is the
                // same as LAYOUTS[1].reversed().
                buildLayerList(listOf(LAYOUTS[1][2], LAYOUTS[1][1], LAYOUTS[1][0]), flipX2 = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown3,
                    Surface.MegaminxFaceDown4,
                    Surface.MegaminxFaceUp4
                )
            ) {
                // The order 2,0,1 rotates the group the other way from the 1,2,0 used elsewhere,
                // with flipX and flipX2 both set.
                buildLayerList(listOf(LAYOUTS[1][2], LAYOUTS[1][0], LAYOUTS[1][1]), flipX = true, flipX2 = true)
            } else if (faces == bitwiseOrAll(
                    Surface.BackKind,
                    Surface.MegaminxFaceDown5,
                    Surface.MegaminxFaceDown4
                )
            ) {
                // The order 0,2,1 swaps the last two lists of LAYOUTS[3], combined with flipX and
                // flipY.
                buildLayerList(listOf(LAYOUTS[3][0], LAYOUTS[3][2], LAYOUTS[3][1]), flipX = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown,
                    Surface.MegaminxFaceDown1,
                    Surface.MegaminxFaceDown5
                )
            ) {
                buildLayerList(LAYOUTS[2], flipX2 = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown,
                    Surface.MegaminxFaceDown2,
                    Surface.MegaminxFaceDown1
                )
            ) {
                // Repeats the 0,2,1 reordering of LAYOUTS[1] from the fourth branch, but with
                // flipX2 and flipY instead of flipX.
                buildLayerList(listOf(LAYOUTS[1][0], LAYOUTS[1][2], LAYOUTS[1][1]), flipX2 = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown3,
                    Surface.MegaminxFaceDown,
                    Surface.MegaminxFaceDown2
                )
            ) {
                // The last two branches use LAYOUTS[0] only in reordered form, 1,2,0 here and
                // 1,0,2 next, both with flipX2.
                buildLayerList(listOf(LAYOUTS[0][1], LAYOUTS[0][2], LAYOUTS[0][0]), flipX2 = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown3,
                    Surface.MegaminxFaceDown,
                    Surface.MegaminxFaceDown4
                )
            ) {
                buildLayerList(listOf(LAYOUTS[0][1], LAYOUTS[0][0], LAYOUTS[0][2]), flipX = true, flipX2 = true)
            } else {
                // Every mask not listed above, including zero, lands here. This is the only branch
                // in this getter that calls buildTileLayers and the only one with all three flags
                // set. It builds from LAYOUTS[1] in stored order, written out element by element.
                buildTileLayers(listOf(LAYOUTS[1][0], LAYOUTS[1][1], LAYOUTS[1][2]), flipX = true, flipX2 = true, flipY = true)
            }
        }

    companion object {

        @JvmField
        val LAYOUTS = listOf(
            listOf(
                listOf(
                    BeltadexGeometry.edgeTA,
                    BeltadexGeometry.upBlue,
                    BeltadexGeometry.tetraVertexSetC[0],
                    BeltadexGeometry.edgeUA
                ),
                listOf(
                    BeltadexGeometry.tetraVertexSetC[0],
                    BeltadexGeometry.edgeUA,
                    BeltadexGeometry.edgeWA,
                    BeltadexGeometry.upWhite
                ),
                listOf(
                    BeltadexGeometry.edgeTA,
                    BeltadexGeometry.tetraVertexSetC[0],
                    BeltadexGeometry.upRed,
                    BeltadexGeometry.edgeWA
                )
            ),
            listOf(
                listOf(
                    BeltadexGeometry.edgeAA,
                    BeltadexGeometry.upGreen,
                    BeltadexGeometry.cubeVertices[1],
                    BeltadexGeometry.edgeSA
                ),
                listOf(
                    BeltadexGeometry.cubeVertices[1],
                    BeltadexGeometry.edgeSA,
                    BeltadexGeometry.edgeXA,
                    BeltadexGeometry.upYellow
                ),
                listOf(
                    BeltadexGeometry.edgeAA,
                    BeltadexGeometry.cubeVertices[1],
                    BeltadexGeometry.frontRed,
                    BeltadexGeometry.edgeXA
                )
            ),
            listOf(
                listOf(
                    BeltadexGeometry.edgeBA,
                    BeltadexGeometry.tetraVertexSetD[1],
                    BeltadexGeometry.frontGreen,
                    BeltadexGeometry.edgeZA
                ),
                listOf(
                    BeltadexGeometry.tetraVertexSetD[1],
                    BeltadexGeometry.edgeBA,
                    BeltadexGeometry.edgeCA,
                    BeltadexGeometry.frontBlue
                ),
                listOf(
                    BeltadexGeometry.edgeZA,
                    BeltadexGeometry.tetraVertexSetD[1],
                    BeltadexGeometry.frontYellow,
                    BeltadexGeometry.edgeCA
                )
            ),
            listOf(
                listOf(
                    BeltadexGeometry.edgeGA,
                    BeltadexGeometry.leftRed,
                    BeltadexGeometry.tetraVertexSetE[0],
                    BeltadexGeometry.edgeFA
                ),
                listOf(
                    BeltadexGeometry.leftGreen,
                    BeltadexGeometry.edgeGA,
                    BeltadexGeometry.edgeYA,
                    BeltadexGeometry.tetraVertexSetE[0]
                ),
                listOf(
                    BeltadexGeometry.tetraVertexSetE[0],
                    BeltadexGeometry.edgeFA,
                    BeltadexGeometry.edgeYA,
                    BeltadexGeometry.leftBlue
                )
            )
        )
    }
}

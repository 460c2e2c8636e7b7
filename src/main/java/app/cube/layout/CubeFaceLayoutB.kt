/*
 * Chooses the drawing steps for one CubeModelB piece by matching its exact two-face Surface mask
 * against 30 fixed combinations. The layoutItems getter reads model.faceMask() once. For the first
 * equal combination it returns a group from LAYOUTS, sometimes reversed, passed to buildLayerList
 * or buildTileLayers with some mix of flipX, flipX2 and flipY. Any other mask gives null, so
 * callers of this override must handle a missing layout. LAYOUTS is built once in the companion
 * object, and some of its entries are clones of BeltadexGeometry values with ScrambleUtil turns
 * applied.
 */
package app.cube.layout

import app.cube.model.CubeModelB
import app.cube.model.Surface
import app.flow.bitwiseOrAll
import app.puzzle.render.FaceStep
import app.puzzle.view.ScrambleUtil

/**
 * Passes model, number and flag straight to CubeOverlay; only model is read in this class.
 */
class CubeFaceLayoutB(
    model: CubeModelB,
    number: Int,
    flag: Boolean,
) : CubeOverlay<CubeModelB>(model, number, flag) {
    // Picks the layout from the pair of faces the piece lies on; null for any other mask.
    override val layoutItems: List<FaceStep>?
        get() {
            // Read once per access; nothing is cached, since the getter has no backing field and
            // recomputes every bitwiseOrAll on each read.
            val faces = model.faceMask()

            // This is exact equality, so a mask with one bit or three bits set matches none of the
            // branches and yields null, not a nearest layout.
            return if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp,
                    Surface.FrontKind
                )
            ) {
                buildLayerList(LAYOUTS[0])
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp,
                    Surface.LeftKind
                )
            ) {
                buildLayerList(LAYOUTS[1])
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp,
                    Surface.DownKind
                )
            ) {
                buildLayerList(LAYOUTS[2])
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp,
                    Surface.MegaminxFaceUp4
                )
            ) {
                // Uses the same group as the branch before and differs only by flipX.
                buildLayerList(LAYOUTS[2], flipX = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp,
                    Surface.BackKind
                )
            ) {
                buildLayerList(LAYOUTS[1], flipX = true)
            } else if (faces == bitwiseOrAll(
                    Surface.FrontKind,
                    Surface.LeftKind
                )
            ) {
                buildLayerList(LAYOUTS[1], flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.LeftKind,
                    Surface.DownKind
                )
            ) {
                buildLayerList(LAYOUTS[3])
            } else if (faces == bitwiseOrAll(
                    Surface.DownKind,
                    Surface.MegaminxFaceUp4
                )
            ) {
                buildLayerList(LAYOUTS[4])
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp4,
                    Surface.BackKind
                )
            ) {
                // Each group holds two inner lists, so reversed() just swaps them. For LAYOUTS[3],
                // the list starting with leftGreen then comes first. reversed() returns a new list
                // and leaves LAYOUTS itself in stored order.
                buildLayerList(LAYOUTS[3].reversed(), flipX = true)
            } else if (faces == bitwiseOrAll(
                    Surface.BackKind,
                    Surface.FrontKind
                )
            ) {
                buildLayerList(LAYOUTS[1], flipX = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.FrontKind,
                    Surface.MegaminxFaceDown1
                )
            ) {
                buildLayerList(LAYOUTS[2], flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.LeftKind,
                    Surface.MegaminxFaceDown1
                )
            ) {
                buildLayerList(LAYOUTS[3], flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.LeftKind,
                    Surface.MegaminxFaceDown2
                )
            ) {
                // LAYOUTS[5] is used only here and, with flipX, for BackKind plus
                // MegaminxFaceDown4.
                buildLayerList(LAYOUTS[5])
            } else if (faces == bitwiseOrAll(
                    Surface.DownKind,
                    Surface.MegaminxFaceDown2
                )
            ) {
                buildLayerList(LAYOUTS[3].reversed(), flipX2 = true)
            } else if (faces == bitwiseOrAll(
                    Surface.DownKind,
                    Surface.MegaminxFaceDown3
                )
            ) {
                // The reversed LAYOUTS[2] with flipX2 is shared with the next branch, which adds
                // flipX.
                buildLayerList(LAYOUTS[2].reversed(), flipX2 = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp4,
                    Surface.MegaminxFaceDown3
                )
            ) {
                buildLayerList(LAYOUTS[2].reversed(), flipX = true, flipX2 = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceUp4,
                    Surface.MegaminxFaceDown4
                )
            ) {
                buildLayerList(LAYOUTS[3].reversed(), flipX = true, flipX2 = true)
            } else if (faces == bitwiseOrAll(
                    Surface.BackKind,
                    Surface.MegaminxFaceDown4
                )
            ) {
                buildLayerList(LAYOUTS[5], flipX = true)
            } else if (faces == bitwiseOrAll(
                    Surface.BackKind,
                    Surface.MegaminxFaceDown5
                )
            ) {
                buildLayerList(LAYOUTS[3], flipX = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.FrontKind,
                    Surface.MegaminxFaceDown5
                )
            ) {
                buildLayerList(LAYOUTS[2], flipX = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown1,
                    Surface.MegaminxFaceDown2
                )
            ) {
                buildLayerList(LAYOUTS[3].reversed(), flipX2 = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown2,
                    Surface.MegaminxFaceDown3
                )
            ) {
                // Reversed LAYOUTS[1] with flipX2; the next branch uses the same group unreversed
                // with flipX and flipX2.
                buildLayerList(LAYOUTS[1].reversed(), flipX2 = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown3,
                    Surface.MegaminxFaceDown4
                )
            ) {
                buildLayerList(LAYOUTS[1], flipX = true, flipX2 = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown4,
                    Surface.MegaminxFaceDown5
                )
            ) {
                // Every branch in this getter that sets all three flags calls buildTileLayers
                // instead of buildLayerList. This is the first of three such branches, and each
                // passes its group unreversed.
                buildTileLayers(LAYOUTS[3], flipX = true, flipX2 = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown1,
                    Surface.MegaminxFaceDown5
                )
            ) {
                // LAYOUTS[4] is used in only two places: unflipped for DownKind plus
                // MegaminxFaceUp4, and with flipY here.
                buildLayerList(LAYOUTS[4], flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown,
                    Surface.MegaminxFaceDown1
                )
            ) {
                buildLayerList(LAYOUTS[2], flipX2 = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown,
                    Surface.MegaminxFaceDown2
                )
            ) {
                buildLayerList(LAYOUTS[1], flipX2 = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown,
                    Surface.MegaminxFaceDown3
                )
            ) {
                // LAYOUTS[0] appears in only two places: in stored order for the first mask, and
                // here reversed with flipX2, so the list starting with edgeUA is drawn first.
                buildLayerList(LAYOUTS[0].reversed(), flipX2 = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown,
                    Surface.MegaminxFaceDown4
                )
            ) {
                buildTileLayers(LAYOUTS[1], flipX = true, flipX2 = true, flipY = true)
            } else if (faces == bitwiseOrAll(
                    Surface.MegaminxFaceDown,
                    Surface.MegaminxFaceDown5
                )
            ) {
                // The last matched mask also goes through buildTileLayers with all three flags,
                // this time on LAYOUTS[2].
                buildTileLayers(LAYOUTS[2], flipX = true, flipX2 = true, flipY = true)
            } else {
                // Any unlisted mask, including zero, returns null rather than a fallback layout.
                null
            }
        }

    companion object {

        @JvmField
        val LAYOUTS = listOf(
            listOf(
                listOf(
                    BeltadexGeometry.upBlue,
                    BeltadexGeometry.upBlue.clone().also { clone -> ScrambleUtil.turnA(clone) },
                    BeltadexGeometry.edgeUA,
                    BeltadexGeometry.edgeVA
                ),
                listOf(
                    BeltadexGeometry.edgeUA,
                    BeltadexGeometry.edgeVA,
                    BeltadexGeometry.upBlue.clone().also { clone -> ScrambleUtil.turnC(clone) },
                    BeltadexGeometry.upBlue.clone().also { clone ->
                        ScrambleUtil.turnC(clone)
                        // The two turns run on the same clone in sequence, turnC first and then
                        // turnA, while the neighbouring entries in this group each apply one of
                        // these turns alone.
                        ScrambleUtil.turnA(clone)
                    }
                )
            ),
            listOf(
                listOf(
                    BeltadexGeometry.upGreen,
                    BeltadexGeometry.upBlue,
                    BeltadexGeometry.edgeSA,
                    BeltadexGeometry.edgeTA
                ),
                listOf(
                    BeltadexGeometry.edgeSA,
                    BeltadexGeometry.edgeTA,
                    BeltadexGeometry.upYellow,
                    BeltadexGeometry.upRed
                )
            ),
            listOf(
                listOf(
                    BeltadexGeometry.frontGreen,
                    BeltadexGeometry.upGreen,
                    BeltadexGeometry.edgeBA,
                    BeltadexGeometry.edgeAA
                ),
                listOf(
                    BeltadexGeometry.edgeBA,
                    BeltadexGeometry.edgeAA,
                    BeltadexGeometry.frontBlue,
                    BeltadexGeometry.frontRed
                )
            ),
            listOf(
                listOf(
                    BeltadexGeometry.edgeGA,
                    BeltadexGeometry.edgeXA,
                    BeltadexGeometry.leftRed,
                    BeltadexGeometry.upYellow
                ),
                listOf(
                    BeltadexGeometry.leftGreen,
                    BeltadexGeometry.frontRed,
                    BeltadexGeometry.edgeGA,
                    BeltadexGeometry.edgeXA
                )
            ),
            listOf(
                listOf(
                    BeltadexGeometry.frontBlue,
                    BeltadexGeometry.frontBlue.clone().also { clone -> ScrambleUtil.turnB(clone) },
                    BeltadexGeometry.edgeCA,
                    BeltadexGeometry.edgeDA
                ),
                listOf(
                    BeltadexGeometry.edgeCA,
                    BeltadexGeometry.edgeDA,
                    BeltadexGeometry.frontBlue.clone().also { clone -> ScrambleUtil.turnA(clone) },
                    BeltadexGeometry.frontBlue.clone().also { clone ->
                        ScrambleUtil.turnA(clone)
                        // Follows the same pattern as the first group, using turnB alone, then
                        // turnA alone, then both here, with turnA applied first.
                        ScrambleUtil.turnB(clone)
                    }
                )
            ),
            listOf(
                listOf(
                    BeltadexGeometry.leftRed,
                    BeltadexGeometry.leftRed.clone().also { clone -> ScrambleUtil.turnC(clone) },
                    BeltadexGeometry.edgeFA,
                    BeltadexGeometry.edgeEA
                ),
                listOf(
                    BeltadexGeometry.edgeFA,
                    BeltadexGeometry.edgeEA,
                    BeltadexGeometry.leftBlue,
                    BeltadexGeometry.leftBlue.clone().also { clone -> ScrambleUtil.turnC(clone) }
                )
            )
        )
    }
}

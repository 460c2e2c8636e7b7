/*
 * Builds the pentagonal face drawn for each surface of a center piece. colorGroups holds three
 * groups of five corner vectors, and createItem maps each surface to one group plus mirror flags.
 * buildFaceLayer clones the chosen group before mirroring, so the shared group vectors stay as
 * built.
 */
package app.cube.layout

import app.cube.model.Center
import app.cube.model.Surface
import app.puzzle.mirrorX
import app.puzzle.mirrorY
import app.puzzle.mirrorZ
import app.puzzle.render.FaceStep

class CubeTileOverlay(model: Center, mode: Int, isSelectable: Boolean) : CubeOverlay<Center>(model, mode, isSelectable) {

    companion object {

        @JvmField
        val ANIMATION_DELAY = 1000
        /**
         * Each group is indexed by colorIndex in buildFaceLayer. Entry 0 stays first under every
         * flip, while entries 1↔2 and 3↔4 swap. Mirrored entries are clones, so the
         * BeltadexGeometry vectors themselves are not changed.
         */
        @JvmField
        val colorGroups = listOf(
            listOf(
                BeltadexGeometry.frontGreen,
                BeltadexGeometry.upOrange1,
                BeltadexGeometry.upOrange1.clone().also { it.mirrorX() },
                BeltadexGeometry.upBlue0,
                BeltadexGeometry.upBlue0.clone().also { it.mirrorX() }),
            listOf(
                BeltadexGeometry.up2Orange1,
                BeltadexGeometry.up2Red0,
                BeltadexGeometry.upRed,
                BeltadexGeometry.up2Red0.clone().also { it.mirrorZ() },
                BeltadexGeometry.up2Orange1.clone().also { it.mirrorZ() }),
            listOf(
                BeltadexGeometry.leftYellow,
                BeltadexGeometry.up3Red0.clone().also { it.mirrorZ() },
                BeltadexGeometry.up3Green1.clone().also { it.mirrorZ() },
                BeltadexGeometry.up3Orange1.clone().also { it.mirrorY(); it.mirrorZ() },
                BeltadexGeometry.up3Green1.clone().also { it.mirrorZ(); it.mirrorY() })
        )
    }

    /**
     * Twelve surfaces reuse the three groups, for example FrontKind takes group 0 mirrored in z,
     * with its corners passed as 0,2,1,4,3.
     */
    override fun createItem(surface: Surface): FaceStep = when (surface) {
        Surface.MegaminxFaceUp -> buildFaceLayer(colorGroups, 0)
        Surface.FrontKind -> buildFaceLayer(colorGroups, 0, flipZ = true)
        Surface.LeftKind -> buildFaceLayer(colorGroups, 1)
        Surface.DownKind -> buildFaceLayer(colorGroups, 2, flipZ = true)
        // Two flips apply the swap twice, so [0,2,1,4,3] becomes [0,1,2,3,4] again. The corners
        // keep their original order, although they are mirrored in both x and z.
        Surface.MegaminxFaceUp4 -> buildFaceLayer(colorGroups, 2, flipX = true, flipZ = true)
        Surface.BackKind -> buildFaceLayer(colorGroups, 1, flipX = true)

        Surface.MegaminxFaceDown1 -> buildFaceLayer(colorGroups, 2)
        Surface.MegaminxFaceDown2 -> buildFaceLayer(colorGroups, 1, flipY = true)
        Surface.MegaminxFaceDown3 -> buildFaceLayer(colorGroups, 0, flipY = true)
        Surface.MegaminxFaceDown4 -> buildFaceLayer(colorGroups, 1, flipX = true, flipY = true)
        Surface.MegaminxFaceDown5 -> buildFaceLayer(colorGroups, 2, flipX = true)
        Surface.MegaminxFaceDown -> buildFaceLayer(colorGroups, 0, flipY = true, flipZ = true)
    }
}

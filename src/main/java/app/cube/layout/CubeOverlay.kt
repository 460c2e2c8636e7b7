package app.cube.layout

import app.cube.base.ThemeColor
import app.cube.model.ModelNode
import app.cube.model.Surface
import app.puzzle.mirrorX
import app.puzzle.mirrorY
import app.puzzle.mirrorZ
import app.puzzle.render.DoubleSidedQuad
import app.puzzle.render.FaceStep
import app.puzzle.render.PentaFace
import app.puzzle.render.ShapeType
import app.puzzle.render.SurfaceModelObject

abstract class CubeOverlay<T : ModelNode<*>> constructor(model: T, mode: Int, isSelectable: Boolean) :
    SurfaceModelObject<T, Surface>(model, mode, isSelectable) {

    /**
     * Applied once per instance, before any face is built.
     */
    init {
        // Tilt around the x axis
        rotate(org.rajawali3d.math.vector.Vector3(1.0, 0.0, 0.0), -31.7175)
    }

    /**
     * Only the model's first surface is coloured. colorIndex must index flag, and its group needs
     * five points. Points are cloned so flipping never alters flag.
     */
    fun buildFaceLayer(flag: List<List<org.rajawali3d.math.vector.Vector3>>, colorIndex: Int, flipX: Boolean = false, flipY: Boolean = false, flipZ: Boolean = false): FaceStep {
        val surface = model.surfaces.surfaces.first()
        val vectors = flag[colorIndex].map { it.clone() }
        // Each mirror swaps the paired corners so the winding stays intact
        var positions = listOf(0, 1, 2, 3, 4)
        // The swap undoes itself: one flip gives order 0,2,1,4,3, two flips restore 0,1,2,3,4.
        if (flipX) {
            vectors.forEach { it.mirrorX() }
            positions = listOf(positions[0], positions[2], positions[1], positions[4], positions[3])
        }
        if (flipY) {
            vectors.forEach { it.mirrorY() }
            positions = listOf(positions[0], positions[2], positions[1], positions[4], positions[3])
        }
        if (flipZ) {
            vectors.forEach { it.mirrorZ() }
            positions = listOf(positions[0], positions[2], positions[1], positions[4], positions[3])
        }
        return PentaFace(vectors[positions[0]], vectors[positions[1]], vectors[positions[2]], vectors[positions[3]], vectors[positions[4]], colorOf(surface))
    }

    /**
     * One quad per surface in ascending order. Surface at sorted index i uses flag[i], so flag
     * needs a group of four points for every surface.
     */
    fun buildTileLayers(flag: List<List<org.rajawali3d.math.vector.Vector3>>, flipX: Boolean = false, flipY: Boolean = false, flipX2: Boolean = false): List<FaceStep> =
        model.surfaces.surfaces.sortedBy { it.order }.mapIndexed { index, surface ->
            val vectors = flag[index].map { it.clone() }
            // flipX and flipZ swap within each pair, flipY swaps the pairs. For example, flipX
            // then flipY gives order 3,2,1,0.
            var positions = listOf(0, 1, 2, 3)
            if (flipX) {
                vectors.forEach { it.mirrorX() }
                positions = listOf(positions[1], positions[0], positions[3], positions[2])
            }
            if (flipY) {
                vectors.forEach { it.mirrorY() }
                positions = listOf(positions[2], positions[3], positions[0], positions[1])
            }
            if (flipX2) {
                vectors.forEach { it.mirrorZ() }
                positions = listOf(positions[1], positions[0], positions[3], positions[2])
            }
            DoubleSidedQuad(vectors[positions[0]], vectors[positions[1]], vectors[positions[2]], vectors[positions[3]], colorOf(surface))
        }

    /**
     * Fallback for subclasses that don't override it: a grey square from two new Object3D values.
     */
    override fun createItem(surface: Surface): FaceStep = FaceStep(org.rajawali3d.Object3D(), org.rajawali3d.Object3D(), ThemeColor.GreyTheme, ShapeType.SquareShape)

    /**
     * Same quads as buildTileLayers: one per surface in ascending order, flag[i] for the surface at
     * sorted index i.
     */
    fun buildLayerList(flag: List<List<org.rajawali3d.math.vector.Vector3>>, flipX: Boolean = false, flipY: Boolean = false, flipX2: Boolean = false): List<FaceStep> =
        buildTileLayers(flag, flipX, flipY, flipX2)

    /**
     * The faces a subclass lays out itself; null builds them from the model, one per surface.
     */
    open val layoutItems: List<FaceStep>?
        get() = null

    override fun getItems(): List<FaceStep>? = layoutItems
}

/**
 * The faces the piece lies on, one bit per face.
 */
fun ModelNode<*>.faceMask(): Int = mask()

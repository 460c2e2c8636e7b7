package app.beltadex.mesh

import android.content.Context
import app.cube.base.ColorMap
import app.cube.base.PuzzleModel
import puzzle.cube.notation.Turn
import app.model.layout.Center
import app.model.layout.PieceGroup
import app.model.layout.BeltadexModel
import app.model.layout.Surface
import app.puzzle.render.PuzzleRenderer
import app.puzzle.render.SurfaceModelObject
import com.milerix.app.R
import org.rajawali3d.Object3D

/**
 * Scene for the beltadex model; it builds its own nodes in buildScene, and createNode is never a
 * way to add one.
 */
class EquilateralScene(context: Context, surface: Int, model: BeltadexModel) : PuzzleRenderer<BeltadexModel, PieceGroup<*>, Surface>(
    context, model, surface
) {
    class TriangleEntry(
        center: Center, model: Center, variant: Int, white: Boolean,
        val siblings: List<BeltadexSideFace>
    ) : BeltadexEdgeFace(model, variant, white)

    init {
        mapOf(0 to R.drawable.equilateral_triangle)
    }

    override fun createNodes(algorithm: Turn): List<Object3D> {
        // reduce throws if getPieceCycles returns no cycles. The joined list keeps duplicates, so
        // a piece in two cycles gives its node twice, in cycle order.
        val pieceCycles = algorithm.getPieceCycles(model as PuzzleModel)
        val include = pieceCycles.reduce { acc, list -> acc + list }
        // One node per piece in cycle order, skipping pieces without a node
        val v = include.mapNotNull { piece ->
            nodeMap.values.firstOrNull { it.model == piece }
        }
        return v
    }

    override fun createNode(model: ColorMap<*>): SurfaceModelObject<*, *> {
        // Any other model fails this cast first; otherwise the call always throws.
        model as PieceGroup<*>
        throw Throwable("Not support")
    }

    override fun onSetup() {
        currentCamera.setZ(
            5.0
        )
        currentCamera.setY(
            +2.5
        )
        currentCamera.setX(
            +3.5
        )
        val camera = currentCamera
        // Rebuild the camera orientation from a fixed 30° yaw and its current pitch and roll (degrees)
        camera.setOrientation(with(
            camera.orientation
        ) {
            val pitchPole = gimbalPole
            // A nonzero gimbal pole means pitch sits at a pole, so it is taken as that value times 90°
            // instead of from asin.
            val pitch = (if (pitchPole == 0) {
                // Clamped because rounding can push the product just past ±1, where asin returns
                // NaN.
                Math.asin(((w * x - z * y) * 2.0).coerceIn(-1.0, 1.0))
            } else {
                pitchPole * Math.PI * 0.5
            }) * 57.29577951308232
            val rollPole = gimbalPole
            val roll = (if (rollPole == 0) {
                Math.atan2((y * x + w * z) * 2.0, 1.0 - (z * z + x * x) * 2.0)
            } else {
                Math.atan2(y, w) * (rollPole * 2.0)
            }) * 57.29577951308232
            // Half of 30° is 15°, so sinYaw ≈ 0.2588 and cosYaw ≈ 0.9659.
            val yawHalf = Math.toRadians(30.0) * 0.5
            val pitchHalf = Math.toRadians(pitch) * 0.5
            val rollHalf = Math.toRadians(roll) * 0.5
            val sinRoll = Math.sin(rollHalf)
            val cosRoll = Math.cos(rollHalf)
            val sinPitch = Math.sin(pitchHalf)
            val cosPitch = Math.cos(pitchHalf)
            val sinYaw = Math.sin(yawHalf)
            val cosYaw = Math.cos(yawHalf)
            val cosYawSinPitch = cosYaw * sinPitch
            val sinYawCosPitch = sinYaw * cosPitch
            val cosYawCosPitch = cosYaw * cosPitch
            val sinYawSinPitch = sinYaw * sinPitch
            // w, x, y and z are all read above before any is written here, so those reads must
            // stay ahead of these assignments.
            x = sinYawCosPitch * sinRoll + cosYawSinPitch * cosRoll
            y = sinYawCosPitch * cosRoll - cosYawSinPitch * sinRoll
            z = cosYawCosPitch * sinRoll - sinYawSinPitch * cosRoll
            w = sinYawSinPitch * sinRoll + cosYawCosPitch * cosRoll
            this
        })
    }


    override fun buildScene() {
        val model1 = model as BeltadexModel

        // Tips come before sides and sides before centers, because each later group is handed the
        // earlier list.
        val tips = model1.corners.map {
            BeltadexTipFace(it, 2, false)
        }
        val sides = model1.edges.map { edge ->
            BeltadexSideFace(edge, tips, 2, false)
        }
        val up = model1.centers.map {
            TriangleEntry(
                it, it, 2, false, sides
            )
        }
        (tips + sides + up).forEach {
            // Keyed by model, so a later entry with an equal model replaces an earlier one.
            nodeMap[it.model] = it
        }
    }

}

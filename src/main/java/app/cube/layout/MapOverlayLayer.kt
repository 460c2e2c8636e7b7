/*
 * Renders a cube model by wrapping each piece in an overlay object. Centers get CubeTileOverlay,
 * edges CubeFaceLayoutB and corners CubeFaceLayoutA. buildScene fills nodeMap keyed by piece, and
 * createChild builds the same wrapper for a single piece.
 */
package app.cube.layout

import android.content.Context
import app.cube.base.PuzzleObject
import app.cube.base.Twist
import puzzle.cube.notation.Turn
import app.cube.model.Center
import app.cube.model.Corner
import app.cube.model.CubeModel
import app.cube.model.CubeModelB
import app.cube.model.Surface
import app.cube.model.ModelNode
import app.puzzle.render.PuzzleRenderer
import app.puzzle.render.SurfaceModelObject
import com.milerix.app.R

class MapOverlayLayer(context: Context, val mode: Int, model: CubeModel) : PuzzleRenderer<CubeModel, ModelNode<*>, Surface>(context, model, mode) {
    init {
        // Tile drawables keyed by overlay type
        mapOf(0 to R.drawable.square, CubeTileOverlay.ANIMATION_DELAY to R.drawable.pentagon)
    }

    /**
     * Concatenates every piece cycle of the turn, then keeps the scene objects whose model is in
     * that list. reduce throws when the turn yields no cycles.
     */
    override fun createNodes(alg: Turn): List<org.rajawali3d.Object3D> = alg.getPieceCycles(model as Twist<*, *>)
        .reduce { acc, it -> acc.plus(it) }
        .let { nodeIds -> nodeMap.values.filter { it.model in nodeIds } }

    override fun onSetup() {
        currentCamera.setZ(7.0)
        currentCamera.setY(3.0)
    }

    override fun buildScene() {
        (model as CubeModel).centers.forEach { nodeMap[it] = CubeTileOverlay(it, mode, false) }
        (model as CubeModel).edges.forEach { nodeMap[it] = CubeFaceLayoutB(it, mode, false) }
        (model as CubeModel).corners.forEach { nodeMap[it] = CubeFaceLayoutA(it, mode, false) }
    }

    /**
     * Uses the same wrapper per piece kind as buildScene. The cast fails for any child that is not
     * a ModelNode.
     */
    override fun createChild(child: PuzzleObject): SurfaceModelObject<*, *> = when (val node = child as ModelNode<*>) {
        is Center -> CubeTileOverlay(node, mode, false)
        is CubeModelB -> CubeFaceLayoutB(node, mode, false)
        is Corner -> CubeFaceLayoutA(node, mode, false)
    }
}

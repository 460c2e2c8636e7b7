/*
 * Creates and selects the 3D nodes for an Sq1 puzzle. buildScene fills nodeMap with one shape for
 * each edge, middle and corner piece of the model. createChild makes a single node for a given
 * piece. createNodes picks the nodes that a given turn moves, using each node's model to decide.
 */
package app.cube.sq1

import android.content.Context
import com.milerix.app.R
import app.cube.base.PuzzlePiece as Piece
import com.milerix.base.algorithm.base.PuzzleModel
import puzzle.cube.notation.Turn
import com.milerix.base.algorithm.sq1.CornerSq1Model
import com.milerix.base.algorithm.sq1.Cut
import com.milerix.base.algorithm.sq1.EdgeSq1Model
import com.milerix.base.algorithm.sq1.MiddleSq1Model
import com.milerix.base.algorithm.sq1.Rotate
import com.milerix.base.algorithm.sq1.Sq1Cycle
import com.milerix.base.algorithm.sq1.Sq1Model
import com.milerix.base.algorithm.sq1.Sq1Piece
import com.milerix.base.algorithm.sq1.Sq1Surface
import app.puzzle.render.PuzzleRenderer
import app.puzzle.render.AnySurfaceModelObject as SurfaceModelObject

class Sq1View(context: Context, variant: Int, model: Sq1Model) : PuzzleRenderer<Sq1Model, Sq1Piece, Sq1Surface>(context, model, variant) {

    init {
        // Shape key -> drawable; the map is built but not kept
        mapOf(
            0 to R.drawable.square,
            EdgeSq1Shape.limit to R.drawable.sq1_triangle
        )
    }

    override fun buildScene() {
        (model as Sq1Model).edgePieces.forEach {
            // Scene nodes are built here with variant 2, while createChild uses the view's
            // variant.
            nodeMap[it] = EdgeSq1Shape(it, 2, false)
        }
        (model as Sq1Model).middlePieces.forEach {
            nodeMap[it] = MiddleSq1Algorithm(it, 2, false)
        }
        (model as Sq1Model).cornerPieces.forEach {
            nodeMap[it] = CornerSq1Shape(it, 2, false)
        }
    }

    override fun createChild(piece: Piece): SurfaceModelObject {
        // A when used as an expression must be exhaustive, so these three branches cover every
        // Sq1Piece type.
        return when (val child = piece as Sq1Piece) {
            is EdgeSq1Model -> EdgeSq1Shape(child, variant, false)
            is CornerSq1Model -> CornerSq1Shape(child, variant, false)
            is MiddleSq1Model -> MiddleSq1Algorithm(child, variant, false)
        }
    }

    override fun createNodes(alg: Turn): List<org.rajawali3d.Object3D> {
        return when {
            // A Rotate moves the nodes whose coordinate lists Top, and a Cut moves those that list
            // Slice. Any other turn type besides Sq1Cycle moves nothing.
            alg is Rotate -> nodeMap.values.filter { (it as SurfaceModelObject).getModel().coordinate.getPieces().contains(Sq1Surface.Top) }
            alg is Cut -> nodeMap.values.filter { (it as SurfaceModelObject).getModel().coordinate.getPieces().contains(Sq1Surface.Slice) }
            alg is Sq1Cycle -> {
                val pieces =
                    alg.getPieceCycles(model as PuzzleModel).fold(listOf<Piece>(), { i, l -> i + l })
                nodeMap.values.filter { pieces.contains(((it as SurfaceModelObject).getModel())) }
            }
            else -> listOf()
        }
    }

    override fun onSetup() {
        // The camera is placed 5.8 out along z and 3.0 up along y.
        scene.camera.setZ(5.8)
        scene.camera.setY(3.0)
    }
}

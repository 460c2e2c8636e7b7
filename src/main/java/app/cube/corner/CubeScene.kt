/*
 * Renderer for the cube. buildScene fills nodeMap with one CornerPiece per corner and one CubeFace
 * per face, keyed by the model piece. createNodes later picks from that map the nodes whose pieces
 * a turn moves.
 */
package app.cube.corner

import android.content.Context
import app.cube.base.ColorMap
import app.cube.base.PuzzleModel
import puzzle.cube.notation.Turn
import app.cube.moves.CubeModel
import app.cube.moves.Piece
import app.cube.moves.PieceModel
import app.cube.moves.PieceModel2
import app.cube.moves.SkewbFace
import app.puzzle.render.PuzzleRenderer
import app.puzzle.render.SurfaceModelObject
import com.milerix.app.R
import org.rajawali3d.Object3D

class CubeScene(context: Context, surface: Int, model: CubeModel) : PuzzleRenderer<CubeModel, PieceModel2<*>, SkewbFace>(
    context, model, surface
) {

    init {
        mapOf(0 to R.drawable.right_triangle, CubeFace.durationMs to R.drawable.square)
    }

    /**
     * reduce joins all cycles into one list and throws on a turn with no cycles. The filter keeps
     * nodeMap's order, and a node appears once even if its piece sits in several cycles.
     */
    override fun createNodes(algorithm: Turn): List<Object3D> {
        val pieceCycles = algorithm.getPieceCycles(model as PuzzleModel)
        val include = pieceCycles.reduce { acc, list -> acc + list }
        val v = nodeMap.values.filter {
            val maps = it.model
            maps in include
        }
        return v
    }

    override fun onSetup() {
        currentCamera.setZ(
            4.3
        )
        currentCamera.setY(
            3.8
        )
        currentCamera.setX(
            +(5.3)
        )
    }

    override fun buildScene() {
        for (corner in (model as CubeModel).corners) {
            nodeMap[corner] = CornerPiece(corner, variant, false)
        }
        for (face in (model as CubeModel).faces) {
            nodeMap[face] = CubeFace(face, variant, false)
        }
    }

    /**
     * The when has no else, so PieceModel and Piece are the only PieceModel2 cases. It builds the
     * same node types that buildScene does.
     */
    override fun createNode(model: ColorMap<*>): SurfaceModelObject<*, *> {
        return with(
            model as PieceModel2<*>
        ) {
            when (this) {
                is PieceModel -> CornerPiece(
                    this,
                    variant,
                    false
                )

                is Piece -> CubeFace(
                    this, variant, false
                )
            }
        }
    }
}

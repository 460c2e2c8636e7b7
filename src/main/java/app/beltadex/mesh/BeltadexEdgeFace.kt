/*
 * Builds a flat triangle mesh for a centre piece from the positions of the edge faces around it.
 * createItem reads the edge list from this same object viewed as a TriangleEntry. It then wraps
 * two EdgeBuilder meshes with opposite winding, plus the piece's first colour, into a FaceStep.
 * Each EdgeBuilder picks three corner points from the model's count() value and its Center2 index,
 * shifting edge positions by tetrahedron offsets from BeltadexFace.
 */
package app.beltadex.mesh

import android.opengl.GLES20.GL_ONE
import android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA
import app.cube.base.Piece
import app.model.layout.Center
import app.model.layout.Center2
import app.model.layout.DownSurface
import app.model.layout.LeftSurface
import app.model.layout.RightSurface
import app.model.layout.Surface
import app.model.layout.UpSurface
import app.beltadex.mesh.EquilateralScene.TriangleEntry
import app.puzzle.render.FaceStep
import app.puzzle.render.ShapeType
import app.puzzle.render.SurfaceModelObject
import org.rajawali3d.Object3D
import org.rajawali3d.math.vector.Vector3

abstract class BeltadexEdgeFace(model: Center, rotation: Int, clockwise: Boolean)
    : SurfaceModelObject<Center, Surface>(model, rotation, clockwise) {

    override fun createItem(surface: Surface): FaceStep {
        surface as Surface
        // Because of this cast, a concrete subclass must also be a TriangleEntry, or createItem
        // throws ClassCastException.
        val edges = (this as TriangleEntry).edges
        // front uses index order 0,1,2 and back uses 0,2,1, so the same three points give one
        // triangle facing each way.
        val front = EdgeBuilder(model, edges, true)
        val back = EdgeBuilder(model, edges, false)
        // Takes the first value in surfaceColors' iteration order; an empty map throws
        // NoSuchElementException.
        val color = model.surfaceColors.values.first()
        val it = FaceStep(front, back, color, ShapeType.TriangleShape)
        return it
    }

    inner class EdgeBuilder(model: Center, edges: List<BeltadexSideFace>, clockwise: Boolean)
        : Object3D() {
        /**
         * The outer when picks a surface group from count() (1, 2, 4 or anything else), and the
         * inner one picks one of three triangles from the Center2 index (0, 1 or anything else).
         * coordinate must be a Center2, or the cast throws. Each vertex is an edge position plus
         * one tetrahedron corner offset.
         */
        init {
            val list = when (model.count()) {
                1 -> when ((model.coordinate as Center2).index) {
                    0 -> listOf(findEdgeVertex(edges, UpSurface, LeftSurface, 3), findEdgeVertex(edges, UpSurface, RightSurface, 0), findEdgeVertex(edges, UpSurface, LeftSurface, 0))
                    1 -> listOf(findEdgeVertex(edges, UpSurface, DownSurface, 1), findEdgeVertex(edges, UpSurface, DownSurface, 0), findEdgeVertex(edges, UpSurface, LeftSurface, 1))
                    else -> listOf(findEdgeVertex(edges, UpSurface, DownSurface, 3), findEdgeVertex(edges, UpSurface, RightSurface, 3), findEdgeVertex(edges, UpSurface, DownSurface, 0))
                }
                2 -> when ((model.coordinate as Center2).index) {
                    0 -> listOf(findEdgeVertex(edges, LeftSurface, UpSurface, 2), findEdgeVertex(edges, LeftSurface, UpSurface, 0), findEdgeVertex(edges, LeftSurface, RightSurface, 0))
                    1 -> listOf(findEdgeVertex(edges, LeftSurface, DownSurface, 2), findEdgeVertex(edges, LeftSurface, DownSurface, 0), findEdgeVertex(edges, LeftSurface, RightSurface, 2))
                    else -> listOf(findEdgeVertex(edges, LeftSurface, DownSurface, 1), findEdgeVertex(edges, LeftSurface, UpSurface, 1), findEdgeVertex(edges, LeftSurface, DownSurface, 0))
                }
                4 -> when ((model.coordinate as Center2).index) {
                    0 -> listOf(findEdgeVertex(edges, RightSurface, LeftSurface, 3), findEdgeVertex(edges, RightSurface, LeftSurface, 0), findEdgeVertex(edges, RightSurface, UpSurface, 0))
                    1 -> listOf(findEdgeVertex(edges, RightSurface, DownSurface, 3), findEdgeVertex(edges, RightSurface, DownSurface, 0), findEdgeVertex(edges, RightSurface, UpSurface, 3))
                    else -> listOf(findEdgeVertex(edges, RightSurface, DownSurface, 2), findEdgeVertex(edges, RightSurface, LeftSurface, 2), findEdgeVertex(edges, RightSurface, DownSurface, 0))
                }
                else -> when ((model.coordinate as Center2).index) {
                    0 -> listOf(findEdgeVertex(edges, DownSurface, UpSurface, 1), findEdgeVertex(edges, DownSurface, LeftSurface, 1), findEdgeVertex(edges, DownSurface, UpSurface, 2))
                    1 -> listOf(findEdgeVertex(edges, DownSurface, UpSurface, 3), findEdgeVertex(edges, DownSurface, UpSurface, 2), findEdgeVertex(edges, DownSurface, RightSurface, 3))
                    else -> listOf(findEdgeVertex(edges, RightSurface, DownSurface, 1), findEdgeVertex(edges, DownSurface, LeftSurface, 2), findEdgeVertex(edges, RightSurface, DownSurface, 2))
                }
            }
            // Nine floats, x y z per point, narrowed from double; the UVs map the points to
            // (0.5,1), (0,0) and (1,0), and normals and colours stay null.
            setData(
                list.flatMap { listOf(it.x, it.y, it.z) }.map { it.toFloat() }.toFloatArray(),
                null,
                floatArrayOf(0.5f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f),
                null,
                if (clockwise) intArrayOf(0, 1, 2) else intArrayOf(0, 2, 1),
                true
            )
            // Premultiplied-alpha blending: the source colour is added at full weight and what is
            // already drawn is scaled by one minus the source alpha.
            setBlendingEnabled(true)
            setBlendFunc(GL_ONE,
                GL_ONE_MINUS_SRC_ALPHA)
        }

        /**
         * Uses the first edge whose model has colours on both surfaces, and the clone keeps that
         * edge's own position untouched by add. With index 0 the point is the edge position plus
         * (0, 0.612, 0). When no edge matches, the result is the origin rather than an error.
         */
        fun findEdgeVertex(edges: List<BeltadexSideFace>, first: Surface, second: Surface, index: Int): Vector3 {
            val edgePosition = edges.find {
                it.model.surfaceColors.containsKey(first) && it.model.surfaceColors.containsKey(second)
            }?.position?.clone()
            edgePosition?.add(BeltadexFace.faceVertices[index])
            return edgePosition ?: Vector3()
        }
    }
}

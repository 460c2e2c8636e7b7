/*
 * Places an edge piece's tetrahedron at the midpoint of the two tip pieces that carry both of its
 * surfaces; an edge with any other number of surfaces is centred at the origin.
 */
package app.beltadex.mesh

import app.model.layout.EdgePiece
import org.rajawali3d.math.vector.Vector3

class BeltadexSideFace(
    model: EdgePiece,
    nodes: List<BeltadexTipFace>,
    rotation: Int,
    clockwise: Boolean
) : BeltadexFace(model, rotation, clockwise) {

    init {
        val surfaces = model.surfaceColors.keys.toList()

        val center = if (surfaces.size == 2) {
            // Needs at least two tips carrying both surfaces, or the index access throws, and only
            // the first two are used. For example, tips at (1,0,0) and (0,2,0) give the centre
            // (0.5,1,0). The copy constructor leaves the first tip's position unchanged.
            val selectedNodes = nodes.filter {
                it.model.surfaceColors.containsKey(surfaces[0]) &&
                it.model.surfaceColors.containsKey(surfaces[1])
            }
            val tempCenter = Vector3(selectedNodes[0].position)
            val nodeB = selectedNodes[1].position
            tempCenter.x += nodeB.x
            tempCenter.y += nodeB.y
            tempCenter.z += nodeB.z
            tempCenter.multiply(0.5)
            tempCenter
        } else {
            Vector3(0.0, 0.0, 0.0)
        }

        setCenter(center)
    }
}

/*
 * Base for edge slices such as BackEdgeSlice; it reports no corner cycles.
 */
package app.model.layout

abstract class EdgeSlice(axis: BeltadexAxis, count: Int) : SliceMove(axis, count) {

    override fun getCornerCycles(model: BeltadexModel): List<List<CornerPiece>> = emptyList()

}

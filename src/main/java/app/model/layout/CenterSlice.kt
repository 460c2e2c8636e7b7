/*
 * Sealed slice type whose subclasses report no center or edge cycles unless they override these.
 */
package app.model.layout

sealed class CenterSlice(axis: BeltadexAxis, count: Int) : SliceMove(axis, count) {
    override fun getCenterCycles(model: BeltadexModel): List<List<Center>> =  emptyList()

    override fun getEdgeCycles(model: BeltadexModel): List<List<EdgePiece>> =  emptyList()
}

/*
 * Sealed slice type returned by the layer rotations' cornerSlices; it adds no members.
 */
package app.model.layout

sealed class CornerSlice(axis: BeltadexAxis, count: Int) : SliceMove(axis, count)

/*
 * Carries pairs of ColorMap and Piece plus one ThemeColor as a ViewAction and a Mutation; equality
 * compares the whole list and the colour.
 */
package app.event

import app.cube.base.ColorMap
import app.cube.base.Piece
import app.cube.base.ThemeColor
import app.store2.Mutation
import app.store2.ViewAction

data class SetPuzzleColor(val list: List<Pair<ColorMap<*>, Piece>>, val color: ThemeColor) : ViewAction, Mutation

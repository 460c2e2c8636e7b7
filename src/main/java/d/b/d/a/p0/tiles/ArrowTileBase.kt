package d.b.d.a.p0.tiles

import app.cube.tiles.TileGridBase
import app.flow.algorithm.geometry.Point2

/**
 * The square-1 layout ArrowTileDrawer adds its middle layer to.
 */
typealias ArrowTileBase = TileGridBase

/**
 * Lays out the top and bottom layers, as [TileGridBase.addRim].
 */
fun TileGridBase.buildArrow(short: Float, long: Float, first: Point2, second: Point2, scale: Float) =
    addRim(short, long, first, second, scale)

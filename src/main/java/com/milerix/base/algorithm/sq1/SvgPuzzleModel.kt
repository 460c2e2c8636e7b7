package com.milerix.base.algorithm.sq1

import app.cube.base.ColorMap
import app.cube.base.ThemeColor
import app.cube.base.Twist

/**
 * The Square-1 in its solved state: eight corners and eight edges in two layers and the two
 * halves of the middle layer, each registered in childModels under its coordinate.
 */
class SvgPuzzleModel : Twist<ColorMap<SquareGameColor>, SquareGameColor>() {

    val corners: List<ColorMap<SquareGameColor>>
    val edges: List<ColorMap<SquareGameColor>>
    val middles: List<ColorMap<SquareGameColor>>

    init {
        // Side colours by direction around the top layer: 0 = back (0 degrees), 1 = right,
        // 2 = front, 3 = left. Seen from below the layer is mirrored, so right and left swap.
        val sides = listOf(SquareGameColor.Blue, SquareGameColor.Red, SquareGameColor.Green, SquareGameColor.Orange)
            .map { it.defaultColor() }
        val bottomSide = { direction: Int -> sides[(4 - direction % 4) % 4] }
        // Top: corners at 0, 90, 180, 270, their strips facing directions a / 90 and the next;
        // edges between them at 60, 150, 240, 330, facing (e + 30) / 90.
        val topCorners = listOf(0, 90, 180, 270).map {
            ColorMap(CornerSQ1Coordinate(it, true),
                listOf(SquareGameColor.Yellow.defaultColor(), sides[it / 90], sides[(it / 90 + 1) % 4]))
        }
        val topEdges = listOf(60, 150, 240, 330).map {
            ColorMap(EdgeSQ1Coordinate(it, true),
                listOf(SquareGameColor.Yellow.defaultColor(), sides[(it + 30) / 90 % 4]))
        }
        // Bottom: the layer is drawn turned the other way, so corners sit at 30, 120, 210, 300
        // and edges at 0, 90, 180, 270.
        val bottomCorners = listOf(30, 120, 210, 300).map {
            ColorMap(CornerSQ1Coordinate(it, false),
                listOf(SquareGameColor.White.defaultColor(), bottomSide((it - 30) / 90), bottomSide((it - 30) / 90 + 1)))
        }
        val bottomEdges = listOf(0, 90, 180, 270).map {
            ColorMap(EdgeSQ1Coordinate(it, false),
                listOf(SquareGameColor.White.defaultColor(), bottomSide(it / 90)))
        }
        corners = topCorners + bottomCorners
        edges = topEdges + bottomEdges
        middles = listOf(0, 180).map {
            ColorMap(MiddleSQ1Coordinate(it, false), listOf<ThemeColor>())
        }
        (corners + edges + middles).forEach {
            childModels[it.coordinate] = it
        }
    }
}

package app.cube.layout

import app.puzzle.mirrorX
import app.puzzle.mirrorY
import app.puzzle.mirrorZ
import app.puzzle.view.ScrambleUtil
import org.rajawali3d.math.vector.Vector3

/*
 * The three turns the megaminx overlays take a shared point to the mirror-image corner of the same
 * face with: each face the layouts use is symmetric through one of the planes x = 0, y = 0, z = 0.
 * Each acts on the point it is given.
 */

fun ScrambleUtil.turnA(point: Vector3) {
    point.mirrorX()
}

fun ScrambleUtil.turnB(point: Vector3) {
    point.mirrorY()
}

fun ScrambleUtil.turnC(point: Vector3) {
    point.mirrorZ()
}

package app.cube.model

import app.cube.base.Metric
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Axis of a megaminx move: the axis through [surface], a step being a fifth of a turn clockwise as
 * seen from outside that face. Face turns the layers of one part of the puzzle, Rotation the whole
 * puzzle.
 */
sealed class CubeAxisType(val surface: Surface) : Metric {
    class Face(surface: Surface) : CubeAxisType(surface)
    class Rotation(surface: Surface) : CubeAxisType(surface)

    override fun getSize(): Int = 72

    override fun isValid(): Boolean = true

    // The outward normal of the face
    override fun getValues(): List<Double> = normal(surface)

    /**
     * The face that [face] is carried onto by [count] steps about this axis.
     */
    fun turn(face: Surface, count: Int): Surface {
        val n = normal(surface)
        val v = normal(face)
        // Clockwise seen from outside is a negative angle about the outward normal
        val angle = -2 * Math.PI / 5 * count
        val c = cos(angle)
        val s = sin(angle)
        val dot = n[0] * v[0] + n[1] * v[1] + n[2] * v[2]
        val cross = listOf(n[1] * v[2] - n[2] * v[1], n[2] * v[0] - n[0] * v[2], n[0] * v[1] - n[1] * v[0])
        val r = List(3) { v[it] * c + cross[it] * s + n[it] * dot * (1 - c) }
        return surfaces.maxByOrNull { f -> normal(f).zip(r).sumOf { it.first * it.second } }!!
    }

    /**
     * The cycles [count] steps make of the places that satisfy [moves], each place followed by the
     * one its piece is carried to. Places that stay put are left out.
     */
    fun <C : SurfaceCoordinate> cycles(places: List<C>, count: Int, moves: (C) -> Boolean): List<List<C>> {
        val open = places.filter(moves).toMutableList()
        val result = mutableListOf<List<C>>()
        while (open.isNotEmpty()) {
            val cycle = mutableListOf(open.removeAt(0))
            while (true) {
                val target = SurfaceCoordinate(*cycle.last().surfaces.map { turn(it, count) }.toTypedArray())
                val next = open.firstOrNull { it == target } ?: break
                open.remove(next)
                cycle.add(next)
            }
            if (cycle.size > 1) result.add(cycle)
        }
        return result
    }

    companion object {
        val surfaces = listOf(
            Surface.MegaminxFaceUp, Surface.FrontKind, Surface.LeftKind, Surface.DownKind,
            Surface.MegaminxFaceUp4, Surface.BackKind, Surface.MegaminxFaceDown, Surface.MegaminxFaceDown1,
            Surface.MegaminxFaceDown2, Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown4, Surface.MegaminxFaceDown5
        )

        // The places of the solved puzzle
        val model by lazy { CubeModel() }

        /**
         * Outward normal (x right, y up, z front). The upper ring runs clockwise from the front
         * (FrontKind, LeftKind, DownKind, MegaminxFaceUp4, BackKind); each lower ring face is
         * opposite one of them.
         */
        fun normal(face: Surface): List<Double> {
            val ring = listOf(Surface.FrontKind, Surface.LeftKind, Surface.DownKind, Surface.MegaminxFaceUp4, Surface.BackKind)
            val below = listOf(
                Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown4, Surface.MegaminxFaceDown5,
                Surface.MegaminxFaceDown1, Surface.MegaminxFaceDown2
            )
            return when (face) {
                Surface.MegaminxFaceUp -> listOf(0.0, 1.0, 0.0)
                Surface.MegaminxFaceDown -> listOf(0.0, -1.0, 0.0)
                in ring -> ringNormal(-ring.indexOf(face), 1.0)
                else -> ringNormal(-below.indexOf(face), -1.0)
            }
        }

        private fun ringNormal(step: Int, side: Double): List<Double> {
            val azimuth = 2 * Math.PI / 5 * step
            return listOf(side * 2 / sqrt(5.0) * sin(azimuth), side / sqrt(5.0), side * 2 / sqrt(5.0) * cos(azimuth))
        }
    }
}

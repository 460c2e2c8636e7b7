package app.cube.base

import app.cube.moves.CubeModel as MCubeModel
import app.cube.model.CubeModel
import app.cube.model2.CubeStructure
import app.flow.algorithm.AlgorithmCase2
import app.model.layout.BeltadexModel
import com.milerix.base.algorithm.sq1.SvgPuzzleModel
import puzzle.cube.notation.Notation
import puzzle.cube.notation.Turn

abstract class Twist<T : ColorMap<S>, S : Piece>(val mirrored: Boolean = false) : BaseRegister<T, S>() {
    /**
     * Returns true for any Turn and false for every other notation.
     */
    override fun apply(alg: Notation): Boolean {
        if (alg is Turn) {
            val cycles: List<List<T>> = getCycles(alg) as List<List<T>>
            if (!mirrored) {
                for (cycle in cycles) {
                    if (cycle.size > 1) {
                        // Each piece takes the coordinate of the next one; the last takes the first's
                        val firstCoordinate: Coordinate<S> = (cycle.first()).coordinate
                        cycle.take(cycle.size - 1).forEachIndexed { i, a ->
                            a.coordinate = (cycle[i + 1]).coordinate
                            // childModels is rekeyed as each piece moves, so a lookup by
                            // coordinate finds the piece now there.
                            this.childModels[a.coordinate] = a
                        }
                        (cycle.last()).coordinate = firstCoordinate
                        this.childModels[firstCoordinate] = cycle.last()
                        // Colors are rotated only after every piece in the cycle has its new
                        // coordinate.
                        cycle.forEach {
                            it.colors = it.transform(alg).toMutableMap()
                        }
                    } else if (cycle.size == 1) {
                        val first = (cycle.first())
                        first.colors = first.transform(alg).toMutableMap()
                    }
                }
            } else {
                for (cycle in cycles) {
                    if (cycle.isEmpty()) {
                        continue
                    }
                }
            }
            return true
        }
        return false
    }

    open fun getCycles(alg: Turn): List<List<ColorMap<*>>> {
        return alg.getPieceCycles(this)
    }

    /**
     * The first matching model type wins. Null when none matches or create gives null.
     */
    fun getName(): String? {
        var name: String? = null
        if (this is CubeStructure) {
            AlgorithmCase2.create(10, this.getDimension())?.let {
                name = toJson(it)
            }
        } else if (this is BeltadexModel) {
            AlgorithmCase2.create(11, this.getDimension())?.let {
                name = toJson(it)
            }
        } else if (this is CubeModel) {
            AlgorithmCase2.create(6, this.getDimension())?.let {
                name = toJson(it)
            }
        } else if (this is SvgPuzzleModel) {
            AlgorithmCase2.create(8, this.getDimension())?.let {
                name = toJson(it)
            }
        } else if (this is MCubeModel) {
            AlgorithmCase2.create(13, this.getDimension())?.let {
                name = toJson(it)
            }
        }
        return name
    }
}

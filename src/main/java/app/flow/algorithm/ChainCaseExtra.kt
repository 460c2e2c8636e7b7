/*
 * Extra with type id 5 listing each notation's indices, separated by -999 with no trailing
 * separator.
 */
package app.flow.algorithm

import puzzle.cube.notation.Notation

class ChainCaseExtra(val algorithms: List<Notation>) : BaseCaseExtra(5) {
    override fun toIntList(): List<Int> {
        return super.toIntList() + algorithms.flatMap { it.getIndices() + -999 }.toMutableList().also {
            if (it.lastOrNull() == -999) {
                it.removeAt(it.size - 1)
            }
        }
    }
}

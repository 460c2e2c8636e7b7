/*
 * One entry of an algorithm list, with its notation, display color, collapsibility and copying.
 */
package app.algorithm

import puzzle.cube.notation.Notation

interface AlgorithmItem<T : Notation> {
    val algorithm: T

    val color: Int

    fun isCollapsible(): Boolean

    fun copy(): AlgorithmItem<T>
}

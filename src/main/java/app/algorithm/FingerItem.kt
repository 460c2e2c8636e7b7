/*
 * An algorithm item that is also assigned to a finger key slot.
 */
package app.algorithm

import puzzle.cube.notation.Notation

interface FingerItem<T : Notation> : AlgorithmItem<T> {
    val finger: KeySlot
}

/*
 * Converts a Notation to display text via getNotation; ShowDirectionText uses it as its join
 * transform.
 */
package app.algorithm.sq1.color

import puzzle.cube.notation.Notation

object NotationAngleText : (Notation) -> CharSequence {
    override fun invoke(value: Notation): CharSequence = value.getNotation()
}

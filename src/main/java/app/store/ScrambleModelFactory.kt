/*
 * Wraps a ScrambleModel, unchanged, in a SetScramble event, as a Kotlin function object.
 */
package app.store

import app.event.SetScramble
import app.algorithm.dao.ScrambleModel

object ScrambleModelFactory : (ScrambleModel) -> SetScramble
{
    override fun invoke(model : ScrambleModel) : SetScramble
    {
        return SetScramble(model)
    }
}

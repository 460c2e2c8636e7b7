/*
 * Adapts a Kotlin function from ScrambleModel to SetScramble into an RxJava Function so it can be
 * passed to map. ScramblePresenter pairs it with ScrambleModelFactory.
 */
package app.store

import app.event.SetScramble
import app.algorithm.dao.ScrambleModel
import io.reactivex.functions.Function

class ScrambleModelMapper(val scrambleModelFactory : (ScrambleModel) -> SetScramble) : Function<ScrambleModel, SetScramble>
{
    override fun apply(model : ScrambleModel) : SetScramble
    {
        return scrambleModelFactory(model)
    }
}

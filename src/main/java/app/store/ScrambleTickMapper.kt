/*
 * Lets a timer tick trigger ScramblePresenter.getScramble. The tick value is ignored, and the
 * presenter is held for the mapper's lifetime.
 */
package app.store

import app.store2.Mutation
import io.reactivex.Observable
import io.reactivex.functions.Function

class ScrambleTickMapper(val presenter : ScramblePresenter) : Function<Long, Observable<Mutation>>
{
    override fun apply(it : Long) : Observable<Mutation>
    {
        return presenter.getScramble()
    }
}

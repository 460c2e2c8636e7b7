/*
 * Lets through only the first value that TrueFilterSecond accepts, then completes, running
 * PostSyncDelay on that value.
 */
package app.login

import io.reactivex.Observable

class NetworkRetryFilter constructor(val owner: InputCommentHost) : Function1<Observable<Boolean>, Observable<Boolean>> {

    override fun invoke(errors: Observable<Boolean>): Observable<Boolean> =
            errors.filter(TrueFilterSecond).take(1)
                    .doOnNext(PostSyncDelay(this))
}

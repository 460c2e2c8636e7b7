package app.cube.timer

import app.flow.justObservable
import app.migration.SessionManager
import io.reactivex.Observable
import io.reactivex.functions.Function

class RemoveIdsOnSuccess(
    private val owner: TimerSettings.ModelDownload.SelectionHandler,
    private val ids: List<Int>
) : Function<Boolean, Observable<*>> {

    override fun apply(
        it: Boolean
    ): Observable<*> {
        // Only a true result changes the stored settings and emits the ids. False returns
        // Observable.empty().
        return when (it) {
            true -> {
                SessionManager.instance.getTimerSetting().apply {
                    // Stored indices not found in the owner's preferences are combined with the new ids
                    setSplitIndices(ids.plus(owner.outer.preferences.let {
                        // splitIndices is read before setSplitIndices runs, so the filter sees the
                        // stored list as it was.
                        SessionManager.instance.getTimerSetting().splitIndices.filter { index ->
                            !it.contains(index)
                        }
                    }).distinct().sorted())
                }
                // The ids are emitted as given, not the merged list that was stored.
                ids.justObservable()
            }

            else -> Observable.empty<Any>()
        }
    }

}

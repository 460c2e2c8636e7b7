package app.cube.cmll

import android.content.Context
import io.reactivex.Observable

/**
 * What a session's training type needs before the timer can use it.
 */
object TrainingTypeResource {
    /**
     * Makes sure the training type's algorithm session and hint files are in place; emits the
     * type's algorithm session id (empty for plain types).
     */
    fun getString(context: Context, type: Int): Observable<String> = loadSession(context, type)

    /**
     * Training types that practise cases of an algorithm session, so their solves can be charted
     * per case.
     */
    fun getSupportsSolvedChart(): List<Int> = (200..209).filter { schemeFor(it) != null }
}

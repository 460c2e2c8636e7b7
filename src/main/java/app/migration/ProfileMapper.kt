/*
 * Saves each received JSON session through SessionStore with the fixed enabled flag, label and
 * from/to range. It passes on the stored AlgorithmSession.
 */
package app.migration

import app.algorithm.AlgorithmJsonSession as Item
import com.milerix.app.box.AlgorithmSession
import io.reactivex.functions.Function

class ProfileMapper(
    private val enabled: Boolean,
    private val label: String,
    private val from: Long,
    private val to: Long
) : Function<Item, AlgorithmSession> {
    override fun apply(item: Item): AlgorithmSession {
        return SessionStore.saveSession(item, enabled, label, from, to)
    }
}

package app.account

import app.migration.SessionManager
import io.reactivex.functions.Function

/**
 * The map contents are ignored. Success is signalled by emission alone; the signed-in user is read
 * again, so the screens showing the changed name or signature show the new one.
 */
object TrueResultMapper : Function<Map<String, Any>, Boolean> {
    override fun apply(t: Map<String, Any>) = true.also { SessionManager.userId?.let { UserProfile(it).request().subscribe() } }
}

package unnamed

import app.sync.SyncConstants
import io.reactivex.functions.Action

/**
 * Run when a session listener completes or is disposed: indexes 0 and 1 take the key out of
 * SyncConstants.uniqueStrings (case statuses), 2 and 3 out of orderedStrings (algorithms), so the
 * session can be listened to again.
 */
class CacheRemover(private val index: Int, private val key: String) : Action {
    override fun run() {
        if (index < 2) {
            SyncConstants.uniqueStrings.remove(key)
        } else {
            SyncConstants.orderedStrings.remove(key)
        }
    }
}

package app.flow

import app.algorithm.AlgorithmJsonSession
import app.algorithm.ColorFingerItem
import app.algorithm.KeyLayout
import app.algorithm.NoteItem
import app.following.model.SimpleUserModel
import app.model2.ItemDetails
import app.storage.NoPenalty
import app.storage.PrefsStore
import com.google.gson.Gson
import io.reactivex.Observable
import puzzle.cube.notation.Word

/**
 * Process-wide settings for the flow package. Gson and note are lateinit, so reading either before
 * it is assigned throws.
 */
object AppConfig {
    lateinit var gson: Gson
    var prefs: PrefsStore = NoPenalty
    var defaultOptions = KeyLayout()
    var rulesProvider: ((String) -> ColorFingerItem?)? = null
    lateinit var noteProvider: (String) -> NoteItem
    var extraProvider: ((String?) -> Word?)? = null
    var debugMode = false
    var initialized = false
    var byteLoader: ((String) -> Observable<ByteArray>)? = null
    /**
     * The signed-in user, as the requests read it; the same value as [currentUser].
     */
    var service: ItemDetails?
        get() = currentUser
        set(value) { currentUser = value }
    var enabled: Boolean = true

    /**
     * Set by SessionManager whenever the preferences or the signed-in user change.
     */
    var session: AlgorithmJsonSession? = null
    var importSessions: Boolean = false
    var currentUser: ItemDetails? = null

    /**
     * The signed-in user with its account fields (id, username), or null when signed out.
     */
    val user: SimpleUserModel?
        get() = currentUser as? SimpleUserModel
}

package app.api

import app.storage.NoPenalty
import com.google.firebase.auth.FirebaseUser
import io.reactivex.functions.Function

/**
 * Saves the platform preference, then continues with the user.
 */
object PlatformPrefSaver : Function<FirebaseUser, String> {
    override fun apply(it: FirebaseUser): String {
        val preferences = NoPenalty.instance.edit()
        preferences.putInt("platform", 0)
        preferences.editor.apply()
        // The platform is stored as zero before the user is passed on through uid.
        return it.uid
    }
}

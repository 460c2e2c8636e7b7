/*
 * Stores platform 0 through NoPenalty's editor and returns the Firebase user's uid; unlike
 * AuthPlatformUidMapper, the platform is fixed and the uid is non-null.
 */
package app.api

import app.storage.NoPenalty
import com.google.firebase.auth.FirebaseUser
import io.reactivex.functions.Function

object PlatformSaveUidMapper : Function<FirebaseUser, String> {
    override fun apply(user: FirebaseUser): String {
        val prefs = NoPenalty.instance
        val edit = prefs.edit()
        edit.putInt("platform", 0)
        edit.editor.apply()
        return user.uid
    }
}

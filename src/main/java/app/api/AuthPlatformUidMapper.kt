/*
 * Saves the sign-in platform number through NoPenalty's editor, then maps the auth result to its
 * user's uid, or to null when the result has no user.
 */
package app.api

import app.storage.NoPenalty
import com.google.firebase.auth.AuthResult
import io.reactivex.functions.Function

class AuthPlatformUidMapper(private val platform: Int) : Function<AuthResult, String?> {
    override fun apply(result: AuthResult): String? {
        val prefs = NoPenalty.instance
        val edit = prefs.edit()
        edit.putInt("platform", platform)
        edit.editor.apply()
        return result.user?.uid
    }
}

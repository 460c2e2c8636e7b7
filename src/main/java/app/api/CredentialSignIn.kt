package app.api

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Signs in once with the credential: the auth result is the success value, a refused sign-in is
 * the error.
 */
class CredentialSignIn(private val auth: FirebaseAuth, private val credential: AuthCredential) : MaybeOnSubscribe<AuthResult> {
    override fun subscribe(emitter: MaybeEmitter<AuthResult>) {
        auth.signInWithCredential(credential)
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener {
                if (!emitter.isDisposed) {
                    emitter.onError(it)
                }
            }
    }
}

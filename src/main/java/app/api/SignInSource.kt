/*
 * Wraps Firebase email and password sign-in as an Observable. On subscribe it starts the sign-in
 * task, and its two listeners forward the outcome to the emitter: either one FirebaseUser followed
 * by completion, or a single error.
 */
package app.api

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SignInSource(private val email: String, private val password: String) : ObservableOnSubscribe<FirebaseUser> {
    override fun subscribe(emitter: ObservableEmitter<FirebaseUser>) {
        // Each subscription starts a new sign-in attempt.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
            .addOnFailureListener(SignInFailureListener(emitter))
            .addOnSuccessListener(SignInSuccessListener(emitter))
    }

    class SignInSuccessListener(private val emitter: ObservableEmitter<FirebaseUser>) : OnSuccessListener<AuthResult> {
        override fun onSuccess(result: AuthResult?) {
            // RxJava rejects null items, so a missing result or user is reported as an error
            // instead of being emitted.
            if (result?.user != null) {
                emitter.onNext(result.user!!)
                emitter.onComplete()
            } else {
                emitter.onError(Exception("Observables can't emit null values"))
            }
        }

    }

    class SignInFailureListener(private val emitter: ObservableEmitter<FirebaseUser>) : OnFailureListener {
        override fun onFailure(e: Exception) {
            emitter.onError(e)
        }

    }
}

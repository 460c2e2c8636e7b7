/*
 * Wraps Firebase Auth account creation with an email and password as an RxJava source. Subscribing
 * starts the request, and the two listeners turn the task's outcome into either one user followed
 * by completion, or an error.
 */
package app.api

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class EmailSignInSource constructor(val email: String, val password: String) : ObservableOnSubscribe<FirebaseUser> {

    override fun subscribe(emitter: ObservableEmitter<FirebaseUser>) {
        // Each subscription starts its own create-account request with the stored credentials.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
            .addOnSuccessListener(SignInSuccessListener(emitter))
            .addOnFailureListener(SignInFailureListener(emitter))
    }

    private class SignInSuccessListener(private val emitter: ObservableEmitter<FirebaseUser>) : OnSuccessListener<AuthResult> {

        override fun onSuccess(result: AuthResult?) {
            // A null result or null user becomes an error instead, because RxJava emitters reject
            // null items.
            if (result != null && result.user != null) {
                emitter.onNext(result.user!!)
                emitter.onComplete()
            } else emitter.onError(Exception("Observables can't emit null values"))
        }
    }

    private class SignInFailureListener(private val emitter: ObservableEmitter<FirebaseUser>) : OnFailureListener {

        override fun onFailure(error: Exception) = emitter.onError(error)
    }
}

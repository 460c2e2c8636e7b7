/*
 * Email accounts are checked through the app's sign-up and sign-in sources. Each source is wrapped
 * by Observable.create and subscribed through run, so results go straight to a TestObserver. A
 * pair only signs in with its own password, and a second sign-up with the same email fails.
 */
package app.api

import android.os.Looper
import com.google.firebase.auth.FirebaseUser
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Email accounts: the sign-up source makes the account, the sign-in source signs in only with its password. */
@RunWith(RobolectricTestRunner::class)
class EmailSignInSourceTest {

    /**
     * test() subscribes right away, and draining the main looper afterwards lets callbacks posted
     * there reach the observer before anything is asserted.
     */
    private fun <T> run(source: Observable<T>) = source.test().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun signUpThenSignInWithTheSamePairOnly() {
        val created = run(Observable.create(EmailSignInSource("solver@example.com", "secret12")))
        created.assertComplete()
        val user: FirebaseUser = created.values().single()
        assertEquals("solver@example.com", user.email)

        val signedIn = run(Observable.create(SignInSource("solver@example.com", "secret12")))
        signedIn.assertComplete()
        assertEquals(user.uid, signedIn.values().single().uid)

        // assertError { true } accepts any error, so only the failure and the missing value are
        // checked.
        run(Observable.create(SignInSource("solver@example.com", "wrong12"))).assertNoValues().assertError { true }
        run(Observable.create(EmailSignInSource("solver@example.com", "secret12"))).assertNoValues().assertError { true }
    }

    @Test
    fun unknownAccountDoesNotSignIn() {
        val result = run(Observable.create(SignInSource("nobody@example.com", "secret12")))
        result.assertNoValues()
        // An unknown account ends in exactly one error and no user.
        assertTrue(result.errorCount() == 1)
    }
}

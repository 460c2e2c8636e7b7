package app.post

import android.os.Looper
import app.account.EmailLogin
import app.account.EmailSignIn
import app.api.ResultMapper2
import app.model2.ImageModel
import app.post.actions.UserPostsFetch
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A user signs up and signs in through the app's email login, writes a post through the app's post
 * request and reads it back through the user's posts query.
 */
@RunWith(RobolectricTestRunner::class)
class PostWriteReadTest {

    private fun <T> run(source: Observable<T>) = source.test().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun signedUpUserWritesAPostAndReadsItBack() {
        val uid = run(EmailLogin("author@example.com", "secret12").action()).values().single()
        FirebaseAuth.getInstance().signOut()
        run(EmailSignIn("author@example.com", "secret12").action()).assertNoErrors().assertValueCount(1)
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)

        val posted = run(
            ResultMapper2(emptyMap(), 0, "Sub-10 single", emptyMap(), mapOf("author" to uid), emptyList(),
                listOf(uid), emptyList(), null, "").apply(emptyList<ImageModel>())
        )
        posted.assertComplete()
        val postId = posted.values().single()["id"]

        val page = run(UserPostsFetch(uid).action()).values().single()
        assertEquals(listOf(postId), page.items.map { it.id })
        assertEquals(uid, page.items.single().userId)
        assertEquals("Sub-10 single", page.items.single().data["content"])

        assertEquals(0, run(UserPostsFetch("someone-else").action()).values().single().items.size)

        // A wrong password fails and leaves nobody signed in.
        run(EmailSignIn("author@example.com", "wrong-pw").action()).assertNoValues()
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }
}

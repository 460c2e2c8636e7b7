package app.post

import android.os.Looper
import app.api.EmailSignInSource
import app.api.ResultMapper2
import app.model2.ImageModel
import app.post.actions.UserPostsFetch
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A post is written through the app's post request and read back through the user's posts query. */
@RunWith(RobolectricTestRunner::class)
class PostWriteReadTest {

    private fun <T> run(source: Observable<T>) = source.test().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun postMentioningAUserIsReadBackFromThatUsersPosts() {
        val author = run(Observable.create(EmailSignInSource("author@example.com", "secret12"))).values().single()
        val other = "someone-else"

        val posted = run(
            ResultMapper2(emptyMap(), 0, "Sub-10 single", emptyMap(), mapOf(author.uid to "author"), emptyList(),
                listOf(author.uid), emptyList(), null, "").apply(emptyList<ImageModel>())
        )
        posted.assertComplete()
        val postId = posted.values().single()["id"]

        val page = run(UserPostsFetch(author.uid).action()).values().single()
        assertEquals(listOf(postId), page.items.map { it.id })
        assertEquals(author.uid, page.items.single().userId)
        assertEquals("Sub-10 single", page.items.single().data["content"])

        assertEquals(0, run(UserPostsFetch(other).action()).values().single().items.size)
    }
}

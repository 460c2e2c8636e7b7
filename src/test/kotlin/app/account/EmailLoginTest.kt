package app.account

import android.os.Looper
import com.milerix.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Email login: passwords of 6 to 12 characters pass, 5 and 13 fail, and a bad email is reported first. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    private fun login(email: String, password: String) =
        EmailLogin(email, password).action().test().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun passwordLengthAndEmailRules() {
        login("six@example.com", "abc123").assertNoErrors().assertValueCount(1)
        login("twelve@example.com", "abcdef123456").assertNoErrors().assertValueCount(1)
        login("five@example.com", "abc12").assertError { it.message == text(R.string.password_short) }
        login("thirteen@example.com", "abcdef1234567").assertError { it.message == text(R.string.password_long) }
        login("not-an-email", "abc12").assertError { it.message == text(R.string.email_error) }
    }
}

package unnamed

import app.login.TextChangesMapper
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.Observable

/**
 * The text of a login field as Strings, the current text first: instance 0 is for the email
 * field and 1 for the password field; both read the same way.
 */
class TextInputMapper(val index: Int) : (TextInputEditText) -> Observable<String> {
    override fun invoke(view: TextInputEditText): Observable<String> = TextChangesMapper(view)

    companion object {
        @JvmField
        val textInput0 = TextInputMapper(0)
        @JvmField
        val textInput1 = TextInputMapper(1)
    }
}

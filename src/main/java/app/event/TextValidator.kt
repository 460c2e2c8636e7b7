/*
 * Checks user text against a length range and one of three character rules. The result is a
 * one-item Observable that either emits the text or errors with an ApiThrowable. Length is
 * measured with chineseLength.
 */
package app.event

import app.flow.chineseLength
import app.cube.data.api.ApiThrowable
import io.reactivex.Observable
import java.util.regex.Matcher
import java.util.regex.Pattern

/** The validator under the name its callers import. */
typealias Validator = TextValidator

object TextValidator{
    /**
     * Alias for validate, with the same arguments and result.
     */
    fun check(content: String, range: InputRange, inputType: Int) = validate(content, range, inputType)
    
    // inputType 0 accepts any text, 1 only word characters, hyphens and CJK ideographs, 2 any text without '@' or '#'
    fun validate(content: String, range: InputRange, inputType: Int): Observable<String> {
        val length = content.chineseLength()
        // When the minimum is 0, text of length 0 succeeds here and skips the format check.
        if (range.min == 0 && length == 0) {
            return Observable.just(content)
        }
        // Both bounds are inclusive: with min 2 and max 10, lengths 2 and 10 pass, while 1 and 11
        // fail.
        if (length < range.min || length > range.max) {
            return Observable.error(ApiThrowable.LengthException(range.min, range.max, range.prefix))
        }
        
        return when (inputType) {
            0 -> Observable.just(content)
            1 -> {
                // The anchored pattern needs at least one character, each a CJK ideograph, word
                // character or hyphen; "a-b" passes and "a b" fails.
                val pattern: Pattern = Pattern.compile("^[\\u4e00-\\u9fa5\\w\\-]+$")
                val matcher: Matcher = pattern.matcher(content)
                if (!matcher.matches()) {
                    Observable.error(ApiThrowable.TextFormatError)
                } else {
                    Observable.just(content)
                }
            }
            2 -> {
                // Only these two characters are rejected; "hi@x" errors, while "hi x" passes.
                if (content.contains("@") || content.contains("#")) {
                    return Observable.error(ApiThrowable.TextFormatError)
                }
                return Observable.just(content)
            }
            else -> Observable.error(ApiThrowable.TextFormatError)
        }
    }
}

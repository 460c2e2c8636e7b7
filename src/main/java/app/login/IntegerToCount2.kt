package app.login

import app.event.SetBriveRiaCount
import io.reactivex.functions.Function

/**
 * Wraps the count unchanged in a SetBriveRiaCount event.
 */
internal object IntegerToCount2 : Function<Int, SetBriveRiaCount> {
    override fun apply(it: Int): SetBriveRiaCount {
        return SetBriveRiaCount(it)
    }
}

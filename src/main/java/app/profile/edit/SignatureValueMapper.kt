/*
 * Turns the text entered in the signature dialog into a SetValue mutation for that item.
 */
package app.profile.edit

import app.event.SetValue
import app.store2.IMutation
import io.reactivex.functions.Function

internal object SignatureValueMapper : Function<String, IMutation> {
    override fun apply(value: String): IMutation {
        return SetValue(value)
    }
}

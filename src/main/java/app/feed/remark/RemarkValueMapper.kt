/*
 * Wraps each string entered in the remark dialog in a SetValue mutation.
 */
package app.feed.remark

import app.event.SetValue
import app.store2.Mutation
import io.reactivex.functions.Function

internal object RemarkValueMapper : Function<String, Mutation> {
	override fun apply(value: String) = SetValue(value)
}

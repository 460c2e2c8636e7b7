/*
 * Default end action for LinkifiedText that leaves the builder unchanged.
 */
package app.text.span

import android.text.SpannableStringBuilder

object NoopBuilderAction : (SpannableStringBuilder) -> Unit {
    override fun invoke(builder: SpannableStringBuilder) {
    }
}

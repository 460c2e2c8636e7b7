/*
 * Picks the highlighted reconstruction text out of a model, for use as a mapping function.
 */
package app.store

import android.text.SpannedString

object GetSpannedText : (ReconstructionModel) -> SpannedString {
    override fun invoke(model: ReconstructionModel): SpannedString {
        return model.spanned
    }
}

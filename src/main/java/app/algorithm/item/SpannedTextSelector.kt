/*
 * Picks a tag's algorithm as spanned text, which ValueTextBinder shows.
 */
package app.algorithm.item

import android.text.SpannedString

internal class SpannedTextSelector : (ItemTagModel) -> SpannedString {
    override fun invoke(model: ItemTagModel): SpannedString {
        return model.algorithm
    }
}

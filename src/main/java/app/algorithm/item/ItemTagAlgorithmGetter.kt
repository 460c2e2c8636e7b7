/*
 * Selector that reads the algorithm text from an ItemTagModel.
 */
package app.algorithm.item

import android.text.SpannedString

object ItemTagAlgorithmGetter : (TagAlgorithmModel) -> SpannedString {
    override fun invoke(p1: TagAlgorithmModel) = p1.algorithm
}

/*
 * Picks the quoted origin text out of a ReplyModel.
 */
package app.feed.postdetail

import android.text.SpannedString

object OriginContentSelector : (ReplyModel) -> SpannedString {
    override fun invoke(it: ReplyModel): SpannedString {
        return it.origin
    }
}

/*
 * Parses a post's payload into a review with pros, cons and verdict, each yielding linkified text
 * and a list of image models, plus an integer rating. All of these are fixed at construction.
 */
package app.review.post.detail

import android.text.SpannedString
import app.feed.comment.PostModel
import app.flow.getDimension
import app.model2.ImageModel
import app.remote.model.ReviewPost
import app.remote.model.post.Post
import app.text.span.LinkifiedText
import com.milerix.app.R
import com.google.gson.Gson

class ReviewPostData(post: Post,
                     showTopContent: Boolean,
                     pinned: Boolean,
                     compact: Boolean) : PostModel(post, showTopContent, pinned) {
    @JvmField
    val prosText: SpannedString
    @JvmField
    val consText: SpannedString
    @JvmField
    val verdictText: SpannedString

    @JvmField
    val pros: List<ImageModel>
    @JvmField
    val cons: List<ImageModel>
    @JvmField
    val verdict: List<ImageModel>
    val rating: Int

    init {
        // Round-trips post.data through Gson JSON to read it as a ReviewPost. A payload missing
        // pros, cons or verdict makes the !! below throw during construction.
        val reviewPost = Gson().fromJson(Gson().toJson(post.data), ReviewPost::class.java)
        // Compact posts pass a null text size to LinkifiedText; other posts pass the
        // post_text_size dimension.
        prosText = LinkifiedText(reviewPost.pros!!.content, if (compact) null else R.dimen.post_text_size.getDimension().toFloat()).text
        consText = LinkifiedText(reviewPost.cons!!.content, if (compact) null else R.dimen.post_text_size.getDimension().toFloat()).text
        verdictText = LinkifiedText(reviewPost.verdict!!.content, if (compact) null else R.dimen.post_text_size.getDimension().toFloat()).text
        pros = reviewPost.pros!!.images
        cons = reviewPost.cons!!.images
        verdict = reviewPost.verdict!!.images
        rating = reviewPost.rating
    }
}

/*
 * Holds one comment's view state: ids, raw and spanned content, image, like and reply counters,
 * nested replies, and the root ids and users it replies to. userId, isLiked, the counts and
 * replies can be changed in place.
 */
package app.feed.comment

import android.text.SpannedString
import app.feed.comment.reply.ItemCommentReplyModel
import app.model2.ImageModel
import app.store2.ViewModelState
import java.util.Date

/**
 * isOwner defaults to postUserId == userId, but it is a plain constructor parameter and is not
 * stored as a property.
 */
open class CommentModel(val id:String, val postId:String, val postUserId:String, var userId:String, val originContent:String, val content:SpannedString, val image:ImageModel,
                        var isLiked:Boolean, var replyCount:Int, var likeCount:Int, val created:Date,
                        var replies:List<ItemCommentReplyModel>,
                        val rootCommentId:String,
                        val replyRootCommentId:String,val replyUsers:List<String>,
                        isOwner:Boolean=postUserId==userId) : ViewModelState
{


}

/*
 * Looks up the views of one comment item when the holder is built, so binding code can use these
 * fields without calling findViewById again.
 */
package app.feed.comment.reply

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.store.list.ItemViewHolder
import com.milerix.app.R

class CommentReplyViewHolder(view: View) : ItemViewHolder(view) {
    val userInfoView = view.findViewById<View>(R.id.userInfoView)
    val createdText: TextView = view.findViewById(R.id.created)
    val contentText: TextView = view.findViewById(R.id.content)
    val replyLayout: ViewGroup = view.findViewById(R.id.replyLayout)
    val avatarImage: ImageView = view.findViewById(R.id.avatar)
    val likeText: TextView = view.findViewById(R.id.like)
    val replyImage: ImageView = view.findViewById(R.id.reply)
    val image: ImageView = view.findViewById(R.id.image)
    /**
     * The as? cast gives null when the viewThread view is missing or is not a TextView, so callers
     * must handle null.
     */
    val viewThreadText = view.findViewById<View>(R.id.viewThread) as? TextView
}

/*
 * Invoking it passes a LikeRequestHandler bound to this action into the owner's checkUser.
 */
package app.feed.postdetail

import app.event.auth.checkUser
import com.milerix.app.ui.feed.PostDetailActivity

class LikeClickAction(owner: PostDetailOwner): () -> Unit {

    val owner = owner

    override fun invoke() {
        this.owner.checkUser(LikeRequestHandler(this))
    }
}

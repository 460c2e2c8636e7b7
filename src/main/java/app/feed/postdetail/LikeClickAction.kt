package app.feed.postdetail

import app.post.images.checkUser
import com.milerix.app.ui.feed.PostDetailActivity

class LikeClickAction(owner: PostDetailActivity): () -> Unit {

    val owner = owner

    override fun invoke() {
        // The like request is handed to checkUser with the host, not run directly.
        this.owner.checkUser(LikeRequestHandler(this))
    }
}

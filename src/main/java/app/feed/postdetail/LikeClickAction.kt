package app.feed.postdetail

import app.post.images.checkUser

class LikeClickAction(owner: PostDetailOwner): () -> Unit {

    val owner = owner

    override fun invoke() {
        // The like request is handed to checkUser with the host, not run directly.
        this.owner.host.checkUser(LikeRequestHandler(this))
    }
}

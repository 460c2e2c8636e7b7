package app.feed.post.review

class LayoutUpdateScheduler(val owner: LayoutScope) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // The lambda is called at once and yields the Runnable; the layout is updated 250 ms
        // later.
        owner.view.postDelayed({ RecyclerLayoutUpdater(this) }(), 250)
    }
}

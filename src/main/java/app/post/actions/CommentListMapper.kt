package app.post.actions

import app.data.DataList

class CommentListMapper<T, in R>(private val comments: List<*>) : io.reactivex.functions.Function<DataList<*>, DataList<*>> {
    @Throws(Exception::class)
    override fun apply(t: DataList<*>): DataList<*> {
        // The fixed comments come before the page items, and the page's extra is kept. For
        // example, [a] + [b, c] gives [a, b, c].
        return DataList(comments + t.items, t.extra)
    }
}

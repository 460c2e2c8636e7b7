/*
 * RxJava function that puts a fixed comments list in front of each page's items and keeps that
 * page's extra.
 */
package app.post.actions

import app.data.DataList

class CommentsMerger<T>(private val comments: List<T>) : io.reactivex.functions.Function<DataList<T>, DataList<T>> {
    @Throws(Exception::class)
    override fun apply(t: DataList<T>): DataList<T> {
        return DataList(comments + t.items, t.extra)
    }
}

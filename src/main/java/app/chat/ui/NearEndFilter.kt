/*
 * Lets a value through only while the chat list shows one of its last two rows; the value itself
 * is ignored.
 */
package app.chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.store.list.ListModel
import app.feed.list.rootModel
import io.reactivex.functions.Predicate

class NearEndFilter(private val scrollHost: ChatFragment) : Predicate<Int> {
    override fun test(ignore: Int): Boolean {
        // Example: with 10 rows and last visible position 8, the value passes because 8 >= 10 - 2.
        return (scrollHost.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                ?: ChatFragment.DEFAULT_DELAY >= (scrollHost.rootModel.currentModel() as ListModel).items.size - 2

    }
}

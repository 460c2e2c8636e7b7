package app.feed.list

import io.reactivex.functions.Consumer

/**
 * Receives header items from emptyHeader and performs no action on them.
 */
internal class HeaderConsumer<T>(
    private val owner: PagedListModel<*>
) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(event: T) {
        // Header items pass through without side effects.
    }
}

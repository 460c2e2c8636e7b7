/*
 * A PagedListModel whose header and count flags have no defaults and must always be passed.
 */
package app.feed.list

abstract class SimpleListModel<T>(
    useHeader: Boolean,
    useCount: Boolean
) : PagedListModel<T>(
    useHeader,
    useCount
)

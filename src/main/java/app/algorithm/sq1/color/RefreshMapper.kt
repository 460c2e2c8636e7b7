/*
 * Discards any input and yields the Refresh action for catalog events.
 */
package app.algorithm.sq1.color

import app.store2.ViewAction
import app.store.list.Refresh

internal object RefreshMapper : (Any) -> ViewAction {

    override fun invoke(it: Any): ViewAction = Refresh
}

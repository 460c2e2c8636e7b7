/*
 * On every emitted result, true or false, calls updateButtons(0) on the owning action's activity.
 */
package app.algorithm.session.upgrade

import io.reactivex.functions.Consumer

class UpgradeResultConsumer(
    private val owner: UpgradeSessionAction
) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        with(owner) { activity.updateButtons(0) }
    }
}

/*
 * Calls updateButtons(1) on the activity reached through the owning SessionFlowAction.
 */
package app.algorithm.session.upgrade

class SetStateOneAction(
    private val owner: SessionFlowAction
) : () -> Unit {
    override fun invoke() {
        owner.owner.activity.updateButtons(1)
    }
}

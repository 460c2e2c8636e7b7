/*
 * Finishes the host's activity whatever boolean it receives.
 */
package app.login

class FinishActivityAction(
    private val owner: InputCommentHost
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        with(owner)  { activity.finish() }
    }
}

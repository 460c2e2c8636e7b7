/*
 * Finishes the owner Activity whenever invoked, whatever Boolean it receives.
 */
package app.premium

class FinishActivityFunction(private val owner: android.app.Activity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        owner.finish()
    }
}

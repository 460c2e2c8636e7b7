/*
 * Shared no-argument function that always returns false. TagItemBinder2 passes it to checkPremium.
 */
package app.ui.items2

object ReturnFalse: () -> Boolean {
    override fun invoke() = false
}

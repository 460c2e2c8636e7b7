/*
 * Supplier that returns the same EmptyEvent2 singleton on every invocation.
 */
package app.login

import app.event.EmptyEvent2

internal object DefaultValueSupplier : () -> EmptyEvent2 {
    override fun invoke(): EmptyEvent2 {
        return EmptyEvent2
    }
}

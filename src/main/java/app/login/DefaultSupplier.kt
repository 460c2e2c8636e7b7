/*
 * Supplier that returns the same Ping singleton on every invocation.
 */
package app.login

import app.event.Ping

internal object DefaultSupplier : () -> Ping {
    override fun invoke(): Ping {
        return Ping
    }
}

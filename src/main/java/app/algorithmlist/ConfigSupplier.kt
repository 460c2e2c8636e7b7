/*
 * A supplier that returns the BackEvent2 object on every call.
 */
package app.algorithmlist

import app.event.BackEvent2

internal val backEventSupplier: () -> BackEvent2 = { BackEvent2 }

/*
 * A supplier that returns the PlainEventE object on every call.
 */
package app.algorithmlist

import app.event.PlainEventE

internal val plainEventSupplier: () -> PlainEventE = { PlainEventE }

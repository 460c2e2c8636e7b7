/*
 * Gives ApiConstants and ApiDefaults an instance property that returns the receiver itself.
 */
package app.api

val ApiConstants.instance get() = this

val ApiDefaults.instance get() = this

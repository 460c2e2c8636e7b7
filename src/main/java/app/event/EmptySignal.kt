/*
 * A memberless singleton object, so all references share one instance.
 */
package app.event

object EmptySignal

/*
 * A memberless singleton, so every reference is the same instance.
 */
package app.event

object EmptyMarker

/*
 * A stateless singleton with no data and no interface.
 */
package app.event

object EmptyEvent3

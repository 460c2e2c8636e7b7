/*
 * Singleton with no members; ScrambleSaver posts it after storing solved scrambles.
 */
package app.event

object Default

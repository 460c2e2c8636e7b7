/*
 * Stateless singleton, so every reference to it compares equal.
 */
package app.event

object BackEvent

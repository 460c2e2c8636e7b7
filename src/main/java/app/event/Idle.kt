/*
 * Plain singleton marker with no interfaces, fields or behaviour of its own.
 */
package app.event

object Idle

/*
 * Plain singleton marker with no interfaces, fields or behaviour.
 */
package app.event

object Start

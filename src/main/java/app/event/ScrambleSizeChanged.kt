/*
 * A plain data event holding one Float size, with no store interfaces.
 */
package app.event

data class ScrambleSizeChanged(val size: Float)

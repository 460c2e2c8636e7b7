/*
 * Value event holding one cover string; equality compares that string.
 */
package app.event

data class CoverChanged(val cover: String)

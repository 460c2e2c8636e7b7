/*
 * Pairs an arbitrary flag object with a show Boolean; equality compares both.
 */
package app.storage

data class ErrorLayoutShow(val flag: Any, val show: Boolean)

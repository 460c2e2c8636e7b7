/*
 * Pairs an arbitrary flag object with a show Boolean; equality compares both.
 */
package app.storage

data class LoadingLayoutShown(val flag: Any, val show: Boolean)

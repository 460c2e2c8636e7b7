/*
 * Immutable value wrapping one show Boolean; equal when the flags match.
 */
package app.storage

data class LoadingShown(val show: Boolean)

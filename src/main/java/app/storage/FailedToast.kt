/*
 * Immutable value holding one toast string; two are equal when the strings match.
 */
package app.storage

data class FailedToast(val toast: String)

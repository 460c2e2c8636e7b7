/*
 * Two singleton outcomes, Positive and Negative, closing a sealed hierarchy.
 */
package app.dialog2

sealed class DialogResult {
    object Positive : DialogResult()
    object Negative : DialogResult()
}

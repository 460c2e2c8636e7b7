/*
 * Exposes only whether the implementer reports itself as synced.
 */
package app.model2

interface Selectable {
    val isSynced: Boolean
}

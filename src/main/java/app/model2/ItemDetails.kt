/*
 * Read-only view of a listed item: text, links, display flags and tag ids.
 */
package app.model2

interface ItemDetails {
    val id: String
    val title: String
    val description: String
    val thumbnail: String
    val url: String
    val isVisible: Boolean
    val isEnabled: Boolean
    val isLocked: Boolean
    val tagIds: List<Int>
}

/*
 * Optional id: null for EmptyIdItem, the given string for StringIdItem.
 */
package app.room.state

sealed class IdItem(val id: String?) {
    class EmptyIdItem protected constructor() : IdItem(null)
    class StringIdItem(id: String) : IdItem(id)
}

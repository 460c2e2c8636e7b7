/*
 * Integer-valued item with an empty id and the given content, value and flags.
 */
package app.ui.items

open class IntegerValueItem(
    content: String,
    value: Int,
    flags: Int
) : ItemViewModel<Int>(
    "",
    content,
    value,
    flags
)

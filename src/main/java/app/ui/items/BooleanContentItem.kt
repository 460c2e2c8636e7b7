/*
 * A list row whose value is a Boolean and whose id is empty.
 */
package app.ui.items

open class BooleanContentItem @JvmOverloads constructor(
    content: String, value: Boolean,
    index: Int = 0
) : ItemViewModel<Boolean>("", content, value, index)

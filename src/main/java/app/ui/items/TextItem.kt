/*
 * List row with a String value. The shorter constructors use an empty id, and the shortest one
 * also uses an empty value.
 */
package app.ui.items

open class TextItem constructor(id: String, content: String, value: String, index: Int) :
    ItemViewModel<String>(id, content, value, index) {

    constructor(content: String, value: String, index: Int = 0) : this("", content, value, index)
    constructor(content: String, index: Int) : this("", content, "", index)
}

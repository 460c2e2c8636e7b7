/*
 * Base for case extras; toIntList starts with the extra's type id.
 */
package app.flow.algorithm

abstract class BaseCaseExtra(val id: Int) {
    open fun toIntList() = listOf(id)
}

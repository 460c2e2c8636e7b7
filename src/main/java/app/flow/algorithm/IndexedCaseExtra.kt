/*
 * Extra with type id 3 followed by a single index.
 */
package app.flow.algorithm

class IndexedCaseExtra(val index: Int) : BaseCaseExtra(3) {
    override fun toIntList(): List<Int> {
        return super.toIntList() + index
    }
}

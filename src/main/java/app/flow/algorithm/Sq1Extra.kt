package app.flow.algorithm

/**
 * The drawing style of a square-1 case picture.
 */
class Sq1Extra(val value: Int) : BaseCaseExtra(4) {
    override fun toIntList(): List<Int> {
        return super.toIntList() + value
    }
}

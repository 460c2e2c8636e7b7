package app.flow.algorithm

/**
 * A flag of the case picture; value 1 sets it.
 */
class FlagExtra(val value: Int) : BaseCaseExtra(2) {
    override fun toIntList(): List<Int> {
        return super.toIntList() + value
    }
}

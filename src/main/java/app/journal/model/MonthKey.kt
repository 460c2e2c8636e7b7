/*
 * Value key made of a month, an index and a year, with its own toString text.
 */
package app.journal.model

data class MonthKey(val month: Int, val index: Int, val year: Int) {
    override fun toString(): String = "DataMoth(month=$month, index=$index, year=$year)"
}

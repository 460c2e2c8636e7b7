/*
 * Label for a category code: 0 to 10 give "WCA", listed codes get names, any other code, e.g. 300,
 * gives null.
 */
package app.puzzle.type

object CategoryNames {
    fun categoryName(category: Int) = when (category) {
        in 0..10 -> "WCA"
        100 -> "Simple Cross"
        200 -> "F2L"
        101 -> "Cross solved"
        201 -> "OLL"
        202 -> "PLL"
        203 -> "COLL"
        204 -> "CMLL"
        205 -> "CLL"
        206 -> "EG1"
        207 -> "EG2"
        208 -> "WV"
        209 -> "SV"
        else -> null
    }
}

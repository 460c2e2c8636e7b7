/*
 * Mutable four-field time value whose equals, hashCode and toString all read the current fields,
 * so 1, 2, 3, 4 prints as "1h, 2q, 3s, 4e".
 */
package app.event

class Duration(
    var hours: Int,
    var quarters: Int,
    var seconds: Int,
    var eighths: Int
) {
    override fun toString(): String {
        return "${hours}h, ${quarters}q, ${seconds}s, ${eighths}e"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Duration) return false

        return hours == other.hours
                && quarters == other.quarters
                && seconds == other.seconds
                && eighths == other.eighths
    }

    /**
     * Folds the fields in order with multiplier 31, so hours 1, quarters 2, seconds 3 and eighths
     * 4 give 31810.
     */
    override fun hashCode(): Int {
        var result = hours
        result = 31 * result + quarters
        result = 31 * result + seconds
        result = 31 * result + eighths
        return result
    }
}

/*
 * Represents one solve result: a time with a penalty flag, a DNF, or a skipped slot.
 */
package app.chart.bar

import app.migration.SessionManager

sealed class SolveTime {
    class Timed(@JvmField val millis: Long, val penalized: Boolean) : SolveTime() {
        override fun equals(other: Any?) =
            this === other ||
                (other is Timed && millis == other.millis && penalized == other.penalized)

        override fun hashCode() = millis.hashCode() * 31 + (if (penalized) 1 else 0)

        override fun toString() =
            with(SessionManager.instance.timerSetting.format(millis)) {
                // Formats millis with the session manager's timer setting and appends "+" when
                // penalized.
                if (penalized) "$this+" else this
            }
    }

    object Dnf : SolveTime() {
        override fun toString() = "DNF"
    }

    object Skipped : SolveTime() {
        override fun toString() = "--"
    }
}

/*
 * Models one solve result as a sealed hierarchy keyed by penalty code: 0 timed, 1 plus-two, 2 DNF
 * and -1 missing. encode and fromEncoded turn results into a flat list of (penalty, millis)
 * numbers and back, and labels are not encoded, so decoded results carry empty labels.
 */
package app.solve.model

import app.migration.SessionManager

 sealed class SolveTime(val label: String, val millis: Long, val penalty: Int) {
    /**
     * Two numbers per result, penalty first, in the order fromEncoded reads them.
     */
    fun encode() = listOf(penalty.toLong(), millis)
    class Dnf(id: String, timeMillis: Long): SolveTime(id, timeMillis, 2) {
        override fun toString() = ""
    }
    open class Timed(id: String, timeMillis: Long, penalty: Int = 0): SolveTime(id, timeMillis, penalty) {
        override fun toString() = SessionManager.instance.timerSetting.format(millis)
    }
    class PlusTwo(id: String, timeMillis: Long): Timed(id, timeMillis, 1) {
        override fun toString() = super.toString() + "+"
    }
    class Missing: SolveTime("", 0, -1) {
        override fun toString() = "--"

        companion object {
            val EMPTY = Missing()
        }
    }

    companion object {
        // the encoded list holds (penalty, millis) pairs
        fun fromEncoded(encoded: List<Long>): List<SolveTime> {
            val ret = ArrayList<SolveTime>()
            // Needs an even-length list, since encoded[i + 1] goes out of range on a trailing
            // unpaired value.
            for (i in encoded.indices step 2) {
                val penalty = encoded[i].toInt()
                val time = encoded[i + 1]
                // Any unknown penalty code, including the -1 an encoded Missing produces, decodes
                // to the shared Missing.EMPTY.
                ret += when (penalty) {
                    0 -> Timed("", time)
                    1 -> PlusTwo("", time)
                    2 -> Dnf("", time)
                    else -> Missing.EMPTY
                }
            }
            return ret
        }
    }
}

package app.box.casestats

import app.store2.ViewModelState

class CompletedCaseModel : ViewModelState {
    var seconds: Long = 0

    // The session and case whose solves the average is taken over
    var sessionId: String = ""
    var caseId: String = ""

    /**
     * The average solve time is what the item shows as its seconds.
     */
    var averageTime: Long
        get() = seconds
        set(value) {
            seconds = value
        }

    /**
     * Equality and hash use only seconds, so instances with equal seconds are interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CompletedCaseModel && seconds == other.seconds
    }

    override fun hashCode(): Int = (seconds.hashCode() + 0) * 31 + 0

    override fun toString(): String =
        "ItemCompletedCaseModel(id=null, sessionId=null, serialization=null, seconds=$seconds, probability=0)"
}

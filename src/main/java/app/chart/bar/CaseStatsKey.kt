/*
 * Keys statistics to one case within one session; two keys are equal only when both ids match.
 */
package app.chart.bar

class CaseStatsKey(
    override var sessionId: String,
    val caseId: String,
) : StatisticsKey() {
    override fun equals(other: Any?) =
        this === other ||
            (other is CaseStatsKey && sessionId == other.sessionId && caseId == other.caseId)

    /**
     * Hashes both ids, matching equals.
     */
    override fun hashCode() = 31 * sessionId.hashCode() + caseId.hashCode()

    override fun toString(): String {
        return "TrainingStatisticsKey(sessionId=${sessionId}, caseId=${caseId})"
    }
}

/*
 * Sealed result of a solve. It is either a SolveSuccess holding a SolveRecord or a SolveFailure
 * holding a TimeSummary. The private base constructor allows no other subclasses, and the internal
 * constructors keep creation inside the module.
 */
package app.solve.sync

import app.chart.bar.SolveRecord
import app.solve.model.TimeSummary

sealed class SolveOutcome private constructor() {

    class SolveSuccess internal constructor(val solve: SolveRecord) : SolveOutcome()

    class SolveFailure internal constructor(val result: TimeSummary) : SolveOutcome()
}

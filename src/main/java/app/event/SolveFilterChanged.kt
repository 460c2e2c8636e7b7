/*
 * Plain data event wrapping a SolveFilter that implements no store interface.
 */
package app.event

import app.puzzle.solve.SolveFilter

data class SolveFilterChanged(val filter: SolveFilter)

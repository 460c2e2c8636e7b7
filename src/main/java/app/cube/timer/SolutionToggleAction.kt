/*
 * Flips a solution's availability flag, so calling it twice restores the original value.
 */
package app.cube.timer

import com.milerix.app.box.SolutionData

object SolutionToggleAction : (SolutionData) -> Unit {
    override fun invoke(sol: SolutionData) {
        sol.available = !sol.available
    }
}

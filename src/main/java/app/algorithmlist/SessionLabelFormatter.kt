/*
 * Turns a session into an indented, dash-prefixed line showing its name, for joining into dialog
 * messages.
 */
package app.algorithmlist

import app.puzzle.model.AlgorithmSessionModel

object SessionLabelFormatter : (AlgorithmSessionModel) -> CharSequence {
    override fun invoke(session: AlgorithmSessionModel): CharSequence {
        return "  - ${session.name}"
    }

}

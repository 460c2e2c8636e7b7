/*
 * Looks up the stored solve by sid and, if found, shows its tags with a SaveTagsAction for that
 * sid; when no stored solve matches, nothing is shown.
 */
package app.solve.input

import android.view.View
import app.algorithm.dao.SolveStore
import app.dialog.SaveTagsAction
import app.glide.showSolveTags
import com.milerix.app.box.Solve

class ShowSolveTagsAction(private val anchorView: View) : (Solve) -> Unit {

    override fun invoke(solve: Solve) {
        val context = anchorView.context
        SolveStore.findById(solve.sid)
            ?.let { solve ->
                showSolveTags(context,
                    solve.tags,
                    SaveTagsAction(solve.sid)

                )
            }
    }
}

/*
 * Posts a copy of the tapped suggestion as an AddAlgorithm with undo set, so it replaces the last
 * entry.
 */
package app.algorithm.edit

import android.view.View

import app.event.AddAlgorithm
import app.event.ShowMoreAlgorithm
import app.flow.postEvent

class AlgorithmClickListener(private val algorithm: ShowMoreAlgorithm, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        AddAlgorithm(algorithm.algorithms[position].copy(), true).postEvent()
    }
}

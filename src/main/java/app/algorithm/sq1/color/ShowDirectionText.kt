/*
 * Collects every algorithm of the given chain case extras, flattened in list order, and writes
 * their text into the value view of the activity's direction layout.
 */
package app.algorithm.sq1.color

import android.widget.TextView

import com.milerix.app.R

import app.flow.algorithm.ChainCaseExtra
import com.milerix.app.ui.algorithm.create.SetCubeColorActivity

class ShowDirectionText(
    private val owner: SetCubeColorActivity
) : (List<ChainCaseExtra>) -> Unit {
    override fun invoke(value: List<ChainCaseExtra>) {
        // joinToString's default separator is ", ", so extras holding two and one algorithms give
        // three texts as "a, b, c".
        val algorithms = with(owner) { value.map { item -> item.algorithms }.flatten().joinToString(transform = NotationAngleText) }

        with(owner) {
            directionLayout.findViewById<TextView>(R.id.value).text = algorithms
        }
    }
}

/*
 * Binds a case row's state to its views. The show list is rendered as spanned text into the
 * algorithm TextView, and the remark goes into the remark TextView. Neither binding passes a
 * stream mapper.
 */
package app.algorithm.view

import android.view.View
import android.widget.TextView
import app.store2.ViewModelBinder
import app.work.rx.bindData
import com.milerix.app.R

class CaseBinder(private val itemView: View) : (ViewModelBinder<ItemCaseAlgorithmModel>) -> Unit {
    override fun invoke(p1: ViewModelBinder<ItemCaseAlgorithmModel>) {
        p1.bindData(AlgorithmShowGetter, {
            itemView.findViewById<TextView>(R.id.algorithm).text = it.toSpannedText()
        }, null)
        p1.bindData(RemarkGetter, {
            // An empty remark sets GONE so the view takes no space. Any other text makes it
            // visible.
            itemView.findViewById<TextView>(R.id.remark).visibility =
                if (it.isNotEmpty()) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.remark).text = it
        }, null)
    }
}

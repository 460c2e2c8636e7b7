/*
 * Binds the text that AlgorithmNameGetter takes from each AlgorithmCaseItem into the row's
 * algorithm TextView. The row view is the one captured when the binder is constructed.
 */
package app.algorithm.view

import android.view.View
import android.widget.TextView
import app.store2.ViewModelBinder
import com.milerix.app.R
import work.rx.bindData

class AlgorithmCaseBinder(private val view: View) : Function1<ViewModelBinder<AlgorithmCaseItem>, Unit> {
    override fun invoke(binder: ViewModelBinder<AlgorithmCaseItem>) {
        binder.bindData(AlgorithmNameGetter, {
            view.findViewById<TextView>(R.id.algorithm).text = it
        }, null)
    }
}

/*
 * Opens ReportActivity with the labels joined by underscores under dataKey, for example ["a","b"]
 * becomes "a_b", and the index under dataKey1. The String argument is ignored.
 */
package app.solve.input

import android.content.Context
import com.milerix.app.ui.base.ReportActivity
import app.core.AppConstants
import org.jetbrains.anko.startActivity

class ReportLauncher(private val context: Context,
                     private val labels: Array<String>,
                     private val index: Int)
    : (String) -> Unit {
    override fun invoke(p1: String) {
        context.startActivity<ReportActivity>(AppConstants.dataKey to labels.joinToString("_", transform = IdentityStringMapper), AppConstants.dataKey1 to index)
    }
}

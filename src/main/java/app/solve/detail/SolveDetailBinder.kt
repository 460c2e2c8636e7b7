/*
 * Binds a solve detail row's seconds and creation date into its text views. When the penalty is
 * bound, the seconds text is rebuilt by the timer setting's format, using the seconds from the
 * view model's state. The created date is shown as date plus time, and the field is left empty if
 * formatting fails.
 */
package app.solve.detail

import app.store.list.state
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.post.images.application
import app.migration.SessionManager
import app.store.list.ItemViewHolder
import app.store2.ViewModelBinder
import app.work.rx.bindData
import com.milerix.app.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class SolveDetailBinder(
    val view: View,
    val renderer: SolveSecondsDelegate,
    val viewModel: SolveSecondsModel,
    viewHolder: ItemViewHolder
) :
    ((ViewModelBinder<ItemSolveDetailSecondsModel>) -> Unit) {
    override fun invoke(p1: ViewModelBinder<ItemSolveDetailSecondsModel>) {
        p1.bindData(PenaltyGetter, { penalty: Int ->
            view.findViewById<TextView>(R.id.seconds).text =
                SessionManager.timerSetting.format(viewModel.state<ItemSolveDetailSecondsModel>().seconds, penalty)
        }, null)
        p1.bindData(CreatedGetter, { created: Date ->
            // The system date format is used when set, else the locale's medium format; time is appended.
            view.findViewById<TextView>(R.id.created).text = try {
                val app = application
                val pattern = Settings.System.getString(app.contentResolver, "date_format")
                val dateFormat: DateFormat = if (TextUtils.isEmpty(pattern)) {
                    android.text.format.DateFormat.getMediumDateFormat(app)
                } else {
                    // SimpleDateFormat throws on an invalid pattern, and the outer catch then
                    // leaves the field empty.
                    SimpleDateFormat(pattern)
                }
                val dateText = dateFormat.format(created)
                // If only the time formatting fails, the date alone is shown.
                try {
                    dateText + " " + android.text.format.DateFormat.getTimeFormat(app).format(created)
                } catch (e: Exception) {
                    dateText
                }
            } catch (e: Exception) {
                ""
            }
        }, null)
    }
}

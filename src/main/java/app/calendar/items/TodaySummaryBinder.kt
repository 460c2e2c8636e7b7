/*
 * Renders the today line as one styled span: today's minutes in bold, in the primary color and at
 * twice the view's text size, followed by " / total" and "min" in the secondary color.
 */
package app.calendar.items

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import app.theme.ThemeManager
import com.milerix.app.R

class TodaySummaryBinder(
    private val owner: TodayItemBinder,
) : (Int) -> Unit {
    override fun invoke(todayTotal: Int) = todayTotal.let {
        val view = owner.view
        val today = view.findViewById<TextView>(R.id.today)
        val todayLabel = SpannableStringBuilder().apply {
            // Each span start is recorded before its text is appended, so the span covers only the
            // text appended after it.
            val titleLength = length
            val titleSpans = listOf<Any>(
                StyleSpan(Typeface.BOLD),
                ForegroundColorSpan(ThemeManager.theme.primaryTextColor),
                AbsoluteSizeSpan(2 * today.textSize.toInt()),
            )
            append((owner.viewModel.state as ItemTodayModel).today.toString())
            titleSpans.forEach { span ->
                setSpan(span, titleLength, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // A total of zero or less leaves out the slash part: today 12 with total 30 gives "12
            // / 30min", and with total 0 gives "12min".
            val totalString = (owner.viewModel.state as ItemTodayModel).total.takeIf { it > 0 }?.let { " / $it" }.orEmpty()

            val subtitleSpan = ForegroundColorSpan(ThemeManager.theme.secondaryTextColor)
            val subtitleLength = length
            append("${totalString}min")
            setSpan(subtitleSpan, subtitleLength, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        today.setText(SpannedString(todayLabel))
    }
}

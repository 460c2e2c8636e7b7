/*
 * Builds time separator entries for a chat list. A TimeMessage wraps a placeholder MessageModel
 * with a fresh id, empty chat and sender, type -1 and the current timestamp. It uses view type 1
 * and carries as payload the text that timeText derives from the given created milliseconds. The
 * label is fixed at construction, so it stays the same as the day rolls over.
 */
package app.chat.message

import app.util.helpers.CommonHelpers.newBuilderWith
import app.util.ids.generateId
import com.google.firebase.Timestamp
import message.model.MessageModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TimeMessage(created: Long) : MessageBase<String>(MessageModel(
        id = generateId(),
        chatId = "",
        sender = "",
        text = "",
        type = -1,
        created = Timestamp.now(),
        media = emptyList(),
        receipts = emptyMap()),
        viewType = 1,
        payload = timeText(created)) {

    companion object
}

// Time only for today, "Yesterday" plus time for the day before, otherwise date and time
private fun timeText(created: Long): String {
    val now = Calendar.getInstance()
    val last = Calendar.getInstance()
    last.timeInMillis = created
    val nowYear = now.get(Calendar.YEAR)
    val lastYear = last.get(Calendar.YEAR)
    val nowDay = now.get(Calendar.DAY_OF_YEAR)
    val lastDay = last.get(Calendar.DAY_OF_YEAR)
    val diff = nowDay - lastDay
    val yearDiff = nowYear - lastYear
    // Days are compared by day-of-year in the default time zone. For example, today day 45 and
    // created day 44 gives diff 1, so the label reads "Yesterday 14:05". Any earlier year takes
    // the date branch, and a future time in the same year gives a negative diff, which falls to
    // time only.
    return if (yearDiff > 0 || diff >= 2) {
        val hourFormat = SimpleDateFormat("MMM dd, HH:mm", Locale.US)
        hourFormat.format(created)
    } else if (diff == 1) {
        val stringBuilder: StringBuilder = newBuilderWith("Yesterday ")
        val hourFormat = SimpleDateFormat("HH:mm", Locale.US)
        stringBuilder.append(hourFormat.format(created)).toString()
    } else {
        val hourFormat = SimpleDateFormat("HH:mm", Locale.US)
        hourFormat.format(created)
    }
}

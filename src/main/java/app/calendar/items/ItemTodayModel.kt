/*
 * Holds today's trained minutes and the daily target for the today card; the defaults read the
 * training-minutes setting, with 30 as fallback, and the journal stored under today's date.
 */
package app.calendar.items

import app.box.meta.JournalInfo
import app.event.Setting
import app.glide.toYmdInt
import app.migration.SessionManager
import app.store2.ViewModelState
import com.milerix.app.box.Journal
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import java.util.Date

data class ItemTodayModel(
    var total: Int = Setting.TrainingMinutesSetting.pref.get(30),
    var today: Int = run {
        val date = Date().toYmdInt()
        /**
         * No journal for today gives 0; a duration of 5,430,000 ms becomes 90 minutes, since
         * integer division drops the leftover seconds.
         */
        val journal = SessionManager.store.boxFor<Journal>().query {
            equal(JournalInfo.date, date.toLong())
        }.findFirst()
        // Stored duration is in milliseconds, shown in minutes
        ((journal?.duration ?: 0L) / 1000 / 60).toInt()
    },
) : ViewModelState

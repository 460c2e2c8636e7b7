/*
 * Runs when the user confirms a finished competition. For the cube3 event with the use_cube flag
 * on, it shows a bottom-sheet dialog with the result summary and average. The dialog asks which
 * cube was used, prefilled with the stored setting for this event, and its callback then sends
 * Confirm. In every other case Confirm is sent at once with empty cube text. Both paths count
 * elapsed seconds the same way.
 */
package app.competition

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.input.input
import com.milerix.app.R
import com.milerix.app.ui.competition.CompetitionActivity
import app.event.Confirm
import app.event.FeatureFlags
import app.feed.rx.setInputTheme
import app.flow.getStringRes
import app.migration.SessionManager
import app.event.Setting
import app.storage.Prefs
import com.afollestad.materialdialogs.MaterialDialog as Dialog

class ShowCubeDialogAction(private val owner: CompetitionActivity) : () -> Unit {

    override fun invoke() {
        val eventId = owner.eventId
        if (eventId == "cube3" && FeatureFlags.isFlagEnabled("use_cube")) {
            val avgStr = if (owner.presenter.currentModel.result.mean < 0) {
                "DNF"
            } else {
                SessionManager.instance.timerSetting.format(owner.presenter.currentModel.result.mean)
            }

            val builder = Dialog(owner, BottomSheet(LayoutMode.WRAP_CONTENT))
            builder.title(R.string.confirm)
            builder.message(text = "${owner.presenter.currentModel.result}\navg: $avgStr")
            val brand = Prefs.get(Setting.AlgorithmItemSetting(owner.eventId))
            // allowEmpty lets the user confirm with no cube name, and the text is capped at 100
            // characters.
            builder.input(
                hint = getStringRes(R.string.what_cube_are_your_using),
                prefill = brand,
                maxLength = 100,
                allowEmpty = true,
                callback = CubeSelectionCallback(owner, avgStr)
            )
            builder.positiveButton(R.string.confirm)

            builder.show()
            builder.setInputTheme(false)
        } else {
            owner.presenter.events.accept(
                Confirm(
                    owner,
                    owner.baseSeconds + ((System.currentTimeMillis() - owner.startTime) / 1000).toInt(),
                    ""
                )
            )
        }
    }
}

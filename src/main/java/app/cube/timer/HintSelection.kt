package app.cube.timer

import app.migration.SessionManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Runs after the account check of the hint picker; signing in is all it asks for, so there is
 * nothing more to do and the picker opens on the next tap.
 */
class HintUnlockAction private constructor() : (String) -> Unit {
    override fun invoke(userId: String) {
    }

    companion object {
        @JvmField
        val INSTANCE = HintUnlockAction()
    }
}

/**
 * Lets through only a load that ended with every hint file present.
 */
class HintDownloadFilter private constructor() : Predicate<Boolean> {
    override fun test(loaded: Boolean): Boolean = loaded

    companion object {
        @JvmField
        val INSTANCE = HintDownloadFilter()
    }
}

/**
 * After the hint files are in place, marks the settings screen so that closing it posts Start2 and
 * the timer starts over with the hints.
 */
class HintDownloadConsumer private constructor() : Consumer<Boolean> {
    override fun accept(loaded: Boolean) {
        TimerSettingsFragment.isInitialized = true
    }

    companion object {
        @JvmField
        val INSTANCE = HintDownloadConsumer()
    }
}

/**
 * Stores the new selection of one hint group: the group's old ids are replaced by newItems and
 * the other groups' ids are kept. Emits newItems for the row's label.
 */
class HintSelectionSaver(
    private val group: TimerSettingsFragment.ZeroCheckAction,
    private val newItems: List<Int>,
) : Function<Boolean, ObservableSource<List<Int>>> {
    override fun apply(loaded: Boolean): ObservableSource<List<Int>> {
        val timerSetting = SessionManager.timerSetting
        timerSetting.saveHints(timerSetting.hints.filter { !group.allItems.contains(it) } + newItems)
        return Observable.just(newItems)
    }
}

/*
 * Reacts to errors from the background scramble solve. Only a FileNotFoundException is handled: it
 * clears the timer setting's puzzle list, deletes every hint file that HintCache lists across the
 * four file groups, and posts a failure toast. Any other error type falls through the when and is
 * ignored.
 */
package app.event

import app.cube.coords.HintCache
import app.flow.getStringRes
import app.flow.postEvent
import app.storage.FailedToast
import app.migration.SessionManager
import com.milerix.app.R
import io.reactivex.functions.Consumer
import java.io.FileNotFoundException

object ScrambleErrorHandler : Consumer<Throwable> {
	override fun accept(t: Throwable) {
		when (t) {
			is FileNotFoundException -> {
				// Once this list is empty, ScrambleMapper maps over no puzzles, so later solves
				// produce an empty list.
				SessionManager.instance.timerSetting.setPuzzles(emptyList())
				with(HintCache.instance) {
					(edgeFirstStageFiles() + cornerAndEdgeFiles()
							+ edgeSecondStageFiles() + cornerFiles()).forEach { fileFor(it).delete() }
				}
				postEvent(FailedToast(getStringRes(R.string.calculation_model_error)))
			}
		}
	}
}

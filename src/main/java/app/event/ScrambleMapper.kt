/*
 * Solves the constructor's scramble once for each puzzle in the timer setting, skipping puzzles
 * for which SortModeFactory returns null. The filter reads the cache for every element, so if the
 * scramble's entry has been removed, no mode is solved and the result is an empty list.
 */
package app.event

import app.migration.SessionManager
import io.reactivex.functions.Function

class ScrambleMapper(private val scramble: String) : Function<String, List<String>> {

	override fun apply(t: String): List<String> {
		return SessionManager.instance.timerSetting.puzzles
				.mapNotNull { SortModeFactory.create(it) }
				.filter { null != ScrambleCache.scrambleCache[scramble] }
				.map { it.solve(scramble) }
	}
}

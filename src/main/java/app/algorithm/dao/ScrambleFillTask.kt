/*
 * Tops up the stored scrambles of one type as a Runnable, counting that type's rows in
 * ScrambleRepository. Types 205 to 209 are fetched through a repository request whatever the
 * count; other types are generated locally only when stock is below two thirds of targetCount. In
 * every case the type is then added to enabledTypes.
 */
package app.algorithm.dao

import app.cube.coords.HintCache
import app.flow.catchErrorWithRetry
import app.model2.DownloadScrambleModel
import app.scramble.FilterFactory
import com.milerix.app.box.Scramble_

class ScrambleFillTask(
    private val scrambleType: Int,
    private val targetCount: Int
) : Runnable {
    override fun run() {
        val currentCount = ScrambleRepository.scrambleBox.query()
            .equal(Scramble_.type, scrambleType.toLong()).build().count()

        // these types are requested through the repository instead of being generated here
        if (scrambleType == 205 ||
            scrambleType == 206 ||
            scrambleType == 207 ||
            scrambleType == 208 ||
            scrambleType == 209
        ) {
            val scrambleRequest =
                ScrambleRepository.fetchScrambleRequest(scrambleType).catchErrorWithRetry()
            scrambleRequest.subscribe()
        } else if (currentCount < targetCount * 2 / 3 &&
            // these types can only be generated once the hint cache files exist
            (!listOf(100, 101, 200, 201, 202, 203, 204).contains(scrambleType) ||
                HintCache.instance.let { it.allExist(it.slicePruningFiles()) })
        ) {
            // Refills to targetCount, not just to the threshold: with targetCount 30 the threshold
            // is 30 * 2 / 3 = 20, so a count of 19 generates 11 scrambles.
            val spaceNeeded = (targetCount - currentCount).toLong()
            (0 until spaceNeeded).forEach { _ ->
                val scramble = FilterFactory.create(null, scrambleType).generateScramble()
                ScrambleRepository.storeScramble(
                    DownloadScrambleModel(scramble, null),
                    scrambleType
                )
            }
        }
        ScrambleRepository.enabledTypes.add(scrambleType)
    }
}

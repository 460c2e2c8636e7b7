package app.util.store.hint

import app.cube.coords.HintCache

/**
 * The hint table files each hint group needs, as HintCache names them.
 */
object HintAlgorithms {
    // The cross solver works on the edges only.
    fun crossFiles(): List<String> = HintCache.edgeFirstStageFiles()

    // An xcross adds a corner to the cross edges.
    fun xcrossFiles(): List<String> = HintCache.cornerAndEdgeFiles()

    fun eolineFiles(): List<String> = HintCache.edgeSecondStageFiles()

    fun firstBlockFiles(): List<String> = HintCache.cornerFiles()

    /**
     * The files of a group that are not in the hint directory yet.
     */
    fun resources(files: List<String>): List<String> = files.filter { !HintCache.fileExists(it) }
}

package app.session

import app.algorithm.AlgorithmList
import app.algorithm.ColorFingerItem

/**
 * Plain mutable maps, so a later put replaces the earlier entry for its key.
 */
object SessionCache {
    /**
     * Cached items by key
     *
     */
    val itemsByKey = mutableMapOf<String, ColorFingerItem>()

    /**
     * Cached algorithm lists by key
     *
     */
    val listsByKey = mutableMapOf<String, AlgorithmList>()
}

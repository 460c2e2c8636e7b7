/*
 * Resolves a tag id to a ColorFingerItem. It prefers the stored tag, then the session cache, then
 * an "Unknown Tag" placeholder in the default color.
 */
package app.glide

import app.algorithm.AlgorithmList
import app.algorithm.ColorFingerItem
import app.algorithm.dao.AlgorithmTagDao
import app.flow.AppConfig
import app.session.SessionCache
import app.algorithm.sync.TagFetchGuard

object TagLookup : Function1<String, ColorFingerItem> {
    override fun invoke(id: String): ColorFingerItem {
        var item = SessionCache.itemsByKey[id]
        val item2 = AlgorithmTagDao.findById(id)?.toTagData()
        if (item2 == null) {
            // A store miss starts a fetch even when the session cache already has the tag.
            TagFetchGuard.fetchTag(id)
        }
        // The store result overrides the cached item whenever both exist.
        item = item2 ?: item
        if (item == null) {
            // The placeholder's serialization and JSON both come from a fresh AlgorithmList
            // converted with -1.
            val serialization = AlgorithmList().toSerialization(-1)
            val json = AlgorithmList().toJson(-1)
            item = ColorFingerItem(
                id, 1, "Unknown Tag", "", serialization, json, AppConfig.defaultOptions.color.get())
        }
        return item
    }
}

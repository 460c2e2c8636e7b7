/*
 * Builds random string ids made of a prefix, an underscore and 20 characters drawn from 62 letters
 * and digits, for example "ct_" followed by 20 such characters. Each nested object fixes one
 * prefix, and the companion's instance returns ContentId.
 */
package app.storage

import java.util.Random

sealed class PrefixedIdGenerator(val prefix: String) {

    /**
     * 根据这个prefix和随机生成出来的id
     * 生成一个唯一的id
     */
    open fun generateId() = "$prefix${
        buildString {
            append('_')
            val random = Random()
            for (i in 0..19) {
                val char = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
                    .get(random.nextInt(62))
                append(char)
            }
        }
    }"

    /**
     * Ids are unique only by chance: there are 62^20 possible suffixes, and no id is checked
     * against earlier ones.
     */
    object SearchId : PrefixedIdGenerator("sr")
    object StateId : PrefixedIdGenerator("st")
    object AppId : PrefixedIdGenerator("app")
    object MessageId : PrefixedIdGenerator("m")
    object RecordId : PrefixedIdGenerator("re")
    object PageId : PrefixedIdGenerator("pa")
    object ContentId : PrefixedIdGenerator("ct")
    object SettingId : PrefixedIdGenerator("se")
    object SocialId : PrefixedIdGenerator("so")
    object GameId : PrefixedIdGenerator("g")
    object AdId : PrefixedIdGenerator("ad")
    object AttachmentId : PrefixedIdGenerator("at")
    object AnalyticsId : PrefixedIdGenerator("an")
    object ClickId : PrefixedIdGenerator("c")
    object SessionId : PrefixedIdGenerator("s")

    companion object {
        /** The generator for new algorithm cases and their algorithms. */
        val instance: PrefixedIdGenerator get() = ContentId
    }
}

package app.storage

import java.util.Random

/**
 * Ids for new records, messages and groups: 20 random letters and digits (62 symbols), without
 * the prefix PrefixedIdGenerator adds.
 */
object IdGenerator {
    private val random = Random()

    fun newId() = buildString {
        for (i in 0 until 20) {
            append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(62)])
        }
    }
}

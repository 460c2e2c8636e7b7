/*
 * When notify is true, stores title and message, joined with ", ", in the import-sessions setting.
 * The emitted session itself is ignored.
 */
package app.migration

import app.algorithm.AlgorithmJsonSession as Item
import app.event.Setting
import io.reactivex.functions.Consumer

class MessageConsumer(
    private val notify: Boolean,
    private val title: String,
    private val message: String
) : Consumer<Item> {
    override fun accept(it: Item) {
        if (notify) Setting.ImportSessionsSetting.pref.set(listOf(title, message).joinToString(transform = IdentityStringFunction))
    }
}

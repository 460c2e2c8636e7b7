/*
 * Adds one to a shared IntRef for each item it sees, ignoring the item itself.
 */
package app.list.request

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class PageCounterConsumer<T>(private val holder: Ref.IntRef) : Consumer<T?> {

    @Throws(Exception::class)
    override fun accept(t: T?) {
        holder.element++
    }
}

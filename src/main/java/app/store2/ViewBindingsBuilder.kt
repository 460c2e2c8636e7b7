/*
 * Configures a binding from block and adds one ViewEvent per pair. Each event is tied to its
 * pair's view and returns that pair's ViewAction for every value; an empty array adds no events.
 */
package app.store2

import android.view.View
import io.reactivex.Observable

class ViewBindingsBuilder(
    val block: (View) -> Observable<Any?>,
    val views: Array<Pair<View, () -> ViewAction>>,
) : (ViewBinding<Any?, View>) -> Unit {
    override fun invoke(binding: ViewBinding<Any?, View>) {
        binding.observable(HolderViewFunction(this))
        for (view in views) {
            binding.addEvent(ViewLinker(view))
        }
    }
}

/*
 * Event binding whose emitted values go straight to action rather than becoming ViewActions.
 */
package app.store2

import android.view.View
import io.reactivex.functions.Consumer

class ViewCallbackBinding<T, V : View> : ViewEventBinding<T, V>() {
    lateinit var action: Consumer<in T>
}

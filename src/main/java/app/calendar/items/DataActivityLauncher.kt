/*
 * Rx consumer that ignores each emitted value and starts DataActivity from the context of the view
 * it was given.
 */
package app.calendar.items

import android.view.View
import com.milerix.app.ui.person.journal.DataActivity
import io.reactivex.functions.Consumer
import org.jetbrains.anko.startActivity

class DataActivityLauncher<T>(private val view: View) : Consumer<T> {

    override fun accept(value: T) {
        val context = view.context
        context.startActivity<DataActivity>()
    }
}

package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.Subject
import app.store2.ViewAction
import app.store2.ViewBinding

/**
 * Stream of one view binding on its way to the subject. A binding holds no transform of its own,
 * so the values pass unchanged; mode 0 is a ViewEvent entry and mode 1 a callback entry.
 */
class BindingComposer<T>(
    private val mode: Int,
    private val binding: ViewBinding<*, *>,
    private val subject: Subject<ViewAction>
) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream
    }
}

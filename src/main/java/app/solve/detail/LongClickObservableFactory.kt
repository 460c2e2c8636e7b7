/*
 * Wraps a view's long-click stream so a click passes only while the current solve item allows long
 * clicks.
 */
package app.solve.detail

import android.view.View
import com.jakewharton.rxbinding2.view.longClicks
import io.reactivex.Observable

internal class LongClickObservableFactory(val viewModel: SolveSecondsBinder) : (View) -> Observable<Unit> {
    override operator fun invoke(view: View): Observable<Unit> = view.longClicks()
        .filter { (viewModel.viewModel.currentModel() as SolveItemModel).allowLongClick }
}

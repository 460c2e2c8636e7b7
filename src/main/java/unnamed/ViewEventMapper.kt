package unnamed

import android.view.View
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/**
 * Click sources for whole list rows: each turns a row's clicks into Unit.
 */
object ViewEventMapper {
    val viewEvent: (View) -> Observable<Unit> = { view -> RxView.clicks(view).map(VoidToUnit) }
    val viewEvent3: (View) -> Observable<Unit> = { view -> RxView.clicks(view).map(VoidToUnit) }
}

/*
 * Base fragment that, once its activity is created, refreshes the shared app config and subscribes
 * to VIP status changes, keeping only events where isVip is true; the subscription joins the
 * fragment's disposables.
 */
package app.solve.input

import android.os.Bundle
import app.event.VipStatusChanged
import app.flow.AppConfig
import app.flow.BaseFragment
import app.flow.toObservable
import app.store2.BoundModelViewModel
import app.store2.ViewModelState
import io.reactivex.functions.Predicate

abstract class AdFreeFragment<V : BoundModelViewModel<M>, M : ViewModelState> :
    BaseFragment<V, M>() {

    object VipStatusFilter : Predicate<VipStatusChanged> {
        override fun test(event: VipStatusChanged): Boolean {
            return event.isVip
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skipped when AppConfig.shared is null.
        AppConfig.shared?.refresh()
        val subscription = toObservable(VipStatusChanged::class.java)
            .filter(VipStatusFilter)
            .subscribe { }
        disposables.add(subscription)
    }
}

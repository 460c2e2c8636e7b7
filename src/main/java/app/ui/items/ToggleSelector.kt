package app.ui.items

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxbinding2.view.clicks
import com.milerix.app.R
import io.reactivex.Observable

/**
 * The clicks on the row's R.id.toggle switch, for SwitchToggleBinder.
 */
object ToggleSelector : (View) -> Observable<Unit> {
    override fun invoke(view: View): Observable<Unit> {
        return view.findViewById<SwitchMaterial>(R.id.toggle).clicks()
    }
}

/*
 * Emits a switch's checked state on each change, skipping the current value that checkedChanges
 * sends on subscription.
 */
package app.algorithm.sq1.color

import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxbinding2.widget.checkedChanges
import io.reactivex.Observable

internal object SwitchCheckedFlow : (SwitchMaterial) -> Observable<Boolean> {

    override fun invoke(switch: SwitchMaterial): Observable<Boolean> = switch.checkedChanges()
        .skip(1)
}

/*
 * Gives a switch's checked-state stream without its first item. RxBinding emits the current state
 * on subscribe, so only later changes pass.
 */
package app.algorithm.sq1.color

import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxbinding2.widget.checkedChanges

import io.reactivex.Observable

object CheckedChangesSkipFirst2 : (SwitchMaterial) -> Observable<Boolean> {
    override fun invoke(value: SwitchMaterial): Observable<Boolean> = value.checkedChanges().skip(1)
}

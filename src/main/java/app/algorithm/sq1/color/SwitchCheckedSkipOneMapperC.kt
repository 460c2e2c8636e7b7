package app.algorithm.sq1.color

import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxbinding2.widget.checkedChanges
import io.reactivex.Observable

/** Maps a SwitchMaterial to its checked changes, skipping the first emission. */
internal class SwitchCheckedSkipOneMapperC : Function1<SwitchMaterial, Observable<Boolean>> {
    /**
     * skip(1) drops the current state emitted on subscribe, leaving only later changes.
     */
    override fun invoke(view: SwitchMaterial): Observable<Boolean> = view.checkedChanges().skip(1)
}

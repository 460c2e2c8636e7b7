/*
 * Emits a switch's checked changes, dropping the current value that checkedChanges sends on
 * subscription.
 */
package app.algorithm.sq1.color

import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxbinding2.widget.checkedChanges

internal val CheckedChangesSkipFirst = { it: SwitchMaterial ->
    it.checkedChanges()
        .skip(1)
}

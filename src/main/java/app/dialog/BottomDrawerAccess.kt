package app.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheet dialog this fragment shows, once it is shown. */
val DialogFragment.bottomDrawer: BottomSheetDialog?
    get() = dialog as? BottomSheetDialog

/** The sheet view inside the bottom sheet dialog. */
val BottomSheetDialog.f: FrameLayout?
    get() = findViewById(com.google.android.material.R.id.design_bottom_sheet)

/** The behavior that moves the sheet view. */
val View.a: BottomSheetBehavior<View>?
    get() = BottomSheetBehavior.from(this)

/** The bottom sheet dialog this fragment shows, once it is shown. */
val DialogFragment.bottomSheet: BottomSheetDialog?
    get() = bottomDrawer

/** Sets the state of the sheet (5 hides it). */
fun BottomSheetBehavior<*>.M(state: Int) {
    this.state = state
}

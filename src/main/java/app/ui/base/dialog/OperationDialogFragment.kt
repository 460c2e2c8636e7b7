package app.ui.base.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet dialog that the list dialogs (BaseListFragment2) are shown in.
 */
abstract class OperationDialogFragment : BottomSheetDialogFragment()

package app.profile.edit

import com.afollestad.materialdialogs.MaterialDialog

// The dialog only informs; pressing the button needs no further action
internal object DismissIgnoreAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {}
}

package app.post.images

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Upgrade button of the VIP prompt: opens PremiumActivity from the dialog's context.
 */
internal class UpgradeLambda(private val owner: VipGateAction) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        OpenPremiumAction(dialog.context)(dialog)
    }
}

/**
 * Cancel button of the VIP prompt: the dialog only closes.
 */
internal object CancelAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {}
}

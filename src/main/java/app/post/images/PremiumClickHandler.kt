/*
 * Dialog callback that starts PremiumActivity from the context given at construction, whatever
 * dialog is passed in.
 */
package app.post.images

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.ui.person.other.PremiumActivity
import org.jetbrains.anko.startActivity

class PremiumClickHandler(private val context: Context, text: String) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        context.startActivity<PremiumActivity>()
    }
}

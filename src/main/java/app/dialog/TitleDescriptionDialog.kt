/*
 * Base sheet with a title field and a description field, built on BaseDialog with a default
 * layout. initView themes both fields, sets their hints and then calls onInitViews for subclass
 * setup. AddNoteDialog and EditGroupDialog read the same two field ids on confirm.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.flow.dpToPx
import app.flow.subscribeThemeDefault
import app.glide.createRoundedDrawable
import app.theme.Theme
import com.milerix.app.R

open class TitleDescriptionDialog(
    context: Context,
    title: String,
    private val titleHint: String,
    private val descriptionHint: String,
    layoutId: Int = R.layout.sheet_title_description
) : BaseDialog(context, layoutId, title) {

    override fun isCancelable(): Boolean = false

    override fun initView(view: View) {
        val titleView = view.findViewById<TextView>(R.id.title)
        val descriptionView = view.findViewById<TextView>(R.id.description)
        // Both fields get the same rounded divider-colored background, primary text color and
        // secondary hint color from the theme.
        subscribeThemeDefault { val theme = this;
            titleView.background = createRoundedDrawable(theme.dividerColor, dpToPx(2))
            descriptionView.background = createRoundedDrawable(theme.dividerColor, dpToPx(2))
            titleView.setTextColor(theme.primaryTextColor)
            descriptionView.setTextColor(theme.primaryTextColor)
            titleView.setHintTextColor(theme.secondaryTextColor)
            descriptionView.setHintTextColor(theme.secondaryTextColor)
        }
        titleView.hint = titleHint
        descriptionView.hint = descriptionHint
        // Runs after the hints are set, so overrides can replace them.
        onInitViews(view)
    }

    open fun onInitViews(view: View) {
    }
}

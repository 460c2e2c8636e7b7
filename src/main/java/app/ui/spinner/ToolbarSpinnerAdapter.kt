/*
 * Adapts a list of strings for a toolbar spinner, inflating separate layouts for the closed view
 * and the drop-down rows. Each binding fills android.R.id.text1 from items and registers
 * subscribeThemeDefault actions whose receiver is the theme, so colors follow the theme. Item ids
 * are just positions.
 */
package app.ui.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.flow.getDrawable
import app.flow.setDrawableAccentColor
import app.flow.subscribeThemeDefault
import com.milerix.app.R

class ToolbarSpinnerAdapter(val context: Context, val items: List<String>) : BaseAdapter() {
    /**
     * Fixed at true, so getView always adds the drop-down arrow and tints it.
     */
    private val showArrow = true

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): String {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only if its tag marks it as a drop-down row, since the spinner
        // may hand back a view that getView inflated.
        val view: View = if (convertView == null || convertView.tag.toString() != "DROPDOWN") {
            val dropdownLayout =
                LayoutInflater.from(context).inflate(
                    R.layout.item_toolbar_spinner_dropdown,
                    parent,
                    false
                )
            dropdownLayout.tag = "DROPDOWN"
            dropdownLayout
        } else {
            convertView
        }
        // Both layouts must contain a TextView with id android.R.id.text1, or this cast fails.
        val text = view.findViewById<View>(android.R.id.text1) as TextView

        subscribeThemeDefault(action = { val it = this;
            view.setBackgroundColor(it.backgroundColor)
            text.setTextColor(it.primaryTextColor)
        })
        // A position outside items throws, because the list is indexed directly.
        text.text = items[position]

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The same tag check as getDropDownView, with the opposite tag, keeps the two layouts
        // apart.
        val view: View = if (convertView == null || convertView.tag.toString() != "NON_DROPDOWN") {
            val dropdownLayout =
                LayoutInflater.from(context).inflate(R.layout.item_toolbar_spinner, parent, false)
            dropdownLayout.tag = "NON_DROPDOWN"
            dropdownLayout
        } else {
            convertView
        }
        val text = view.findViewById<View>(android.R.id.text1) as TextView

        text.text = items[position]
        subscribeThemeDefault(action = { val it = this;
            text.setTextColor(it.primaryTextColor)
        })
        if (showArrow) {
            // The arrow goes in the end (right) slot and is then tinted with the theme's primary
            // text color.
            text.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                R.mipmap.ic_toolbar_arrow_drop_down_white.getDrawable(),
                null
            )
            subscribeThemeDefault(action = { val it = this;
                text.setDrawableAccentColor(it.primaryTextColor)
            })

        }


        return view
    }
}

/*
 * Binds "what's new" rows with the item_what_new layout from a VersionNew model. createViewHolder
 * sets the text colours from the theme, and bindViewHolder builds the version line, header, three
 * bullet sections and an optional picture. Each part is shown or hidden depending on whether its
 * data is empty.
 */
package app.ui.items2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.flow.subscribeThemeDefault
import unnamed.BulletFormatter
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.work.rx.createViewHolder
import com.milerix.app.R

class WhatNewBinder : ItemBinder<ItemViewModel<*>> {

    override fun getItemCount(): Int = R.layout.item_what_new

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // The version line takes the primary text colour and the header and three section texts
        // take the secondary one.
        subscribeThemeDefault { val it = this;
            view.findViewById<TextView>(R.id.version).setTextColor(it.primaryTextColor)
            view.findViewById<TextView>(R.id.header).setTextColor(it.secondaryTextColor)
            view.findViewById<TextView>(R.id.newContent).setTextColor(it.secondaryTextColor)
            view.findViewById<TextView>(R.id.optimizeContent).setTextColor(it.secondaryTextColor)
            view.findViewById<TextView>(R.id.fixedContent).setTextColor(it.secondaryTextColor)
        }
        // The holder is built directly from the view, unlike the other binders, which call
        // createViewHolder(parent).
        return ItemViewHolder(view)
    }

    override fun bindViewHolder(
            viewHolder: ItemViewHolder,
            viewModel: ItemViewModel<*>,
            position: Int,
    ) {
        // The row's model must be a WhatNewModel whose current model is a VersionNew, or the casts
        // throw.
        viewModel as WhatNewModel

        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.version).apply {
            val bulletFormatter = BulletFormatter.PLAIN
            val versionNewX = viewModel.currentModel() as VersionNew

            // Empty parts are dropped before joining: title "A" with date "B" gives PLAIN(A) + " -
            // " + PLAIN(B), while an empty date leaves only PLAIN(A) with no separator.
            text = versionNewX.let {
                listOf<String>(
                        it.title, it.date,
                ).filter(CharSequence::isNotEmpty)
                        .joinToString(" - ", transform = bulletFormatter)
            }
        }
        view.findViewById<TextView>(R.id.header).apply {
            val versionNewX = viewModel.currentModel() as VersionNew

            text = versionNewX.header
            // The header is hidden when its text is empty, so no blank line is left.
            visibility = if (versionNewX.header.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // Each section sets visibility both ways, so what a view shows never depends on what it
        // showed before.
        if ((viewModel.currentModel() as VersionNew).added.isNotEmpty()) {
            view.findViewById<TextView>(R.id.newContent).apply {
                val bulletFormatter = BulletFormatter.BULLET
                val versionNewX = viewModel.currentModel() as VersionNew

                // Each entry is formatted by BULLET and then joined by newlines: added ["a", "b"]
                // gives "New:\n" + BULLET(a) + "\n" + BULLET(b).
                text = "New:\n" + versionNewX.added.joinToString("\n", transform = bulletFormatter)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.newContent).apply {
                visibility = View.GONE
            }
        }

        if ((viewModel.currentModel() as VersionNew).optimize.isNotEmpty()) {
            view.findViewById<TextView>(R.id.optimizeContent).apply {
                // The improved section uses BULLET_SECOND and the fixed section BULLET_THIRD, so
                // each of the three sections has its own formatter.
                val bulletFormatter = BulletFormatter.BULLET_SECOND
                val versionNewX = viewModel.currentModel() as VersionNew

                text = "Improved:\n" + versionNewX.optimize.joinToString("\n", transform = bulletFormatter)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.optimizeContent).apply {
                visibility = View.GONE
            }
        }

        if ((viewModel.currentModel() as VersionNew).fixed.isNotEmpty()) {
            view.findViewById<TextView>(R.id.fixedContent).apply {
                val bulletFormatter = BulletFormatter.BULLET_THIRD
                val versionNewX = viewModel.currentModel() as VersionNew

                text = "Fixed:\n" + versionNewX.fixed.joinToString("\n", transform = bulletFormatter)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.fixedContent).apply {
                visibility = View.GONE
            }
        }
        (viewModel.currentModel() as VersionNew).image.let {
            if (it != null) {
                view.findViewById<ImageView>(R.id.pic).apply {
                    setImageResource(it)
                    visibility = View.VISIBLE
                }
            } else {
                view.findViewById<ImageView>(R.id.pic).apply {
                    visibility = View.GONE
                }
            }
        }
    }
}

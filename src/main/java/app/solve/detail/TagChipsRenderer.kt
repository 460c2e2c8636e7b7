/*
 * Rebuilds the tag chip group each time a tag list is emitted. It clears the group, then adds one
 * chip per tag with a round icon in the tag's color. Last comes an add chip that opens the tag
 * picker and sends the result as SetSolveTags. Tag chips use TagsEditClickListener with this
 * renderer.
 */
package app.solve.detail

import app.store.list.state
import app.event.SetSolveTags
import app.flow.getDrawable
import app.flow.getStringRes
import app.flow.subscribeThemeDefault
import app.glide.showSolveTags
import app.post.images.ChipTextBinder
import app.post.images.ChipTintBinder
import com.milerix.app.R
import com.milerix.app.box.BriveRia
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import top.defaults.drawabletoolbox.DrawableBuilder

class TagChipsRenderer(val binder: TagsBinder) : (List<BriveRia>)->Unit {

    override fun invoke(tags: List<BriveRia>) {
        // Clearing first keeps repeated emissions from piling up duplicate chips.
        binder.view.findViewById<ChipGroup>(R.id.chips).removeAllViews()
        for (tag in tags) {
            val context = binder.view.context
            Chip(context, null).apply {
                this.text = tag.name
                subscribeThemeDefault(action = ChipTextBinder(this))
                val drawableBuilder = DrawableBuilder()
                drawableBuilder.rectangle()
                // The largest radius rounds the rectangle fully, so the color icon has no corners.
                drawableBuilder.cornerRadius(Int.MAX_VALUE)
                drawableBuilder.properties.solidColor = tag.color
                chipIcon = drawableBuilder.build()
                binder.view.findViewById<ChipGroup>(R.id.chips).addView(this)
                setOnClickListener(TagsEditClickListener(this@TagChipsRenderer))
            }
        }
        val context = binder.view.context
        Chip(context, null).apply {
            val icon = R.mipmap.ic_menu_add.getDrawable()
            subscribeThemeDefault(action = ChipTintBinder(icon, this))
            text = getStringRes(R.string.add)
            elevation = 0f
            // With zero elevation and no state list animator, the add chip stays flat even when
            // pressed.
            stateListAnimator = null
            chipIcon = icon
            binder.view.findViewById<ChipGroup>(R.id.chips).addView(this)
            // The dialog starts with the current tags selected, and its result is dispatched as
            // SetSolveTags.
            setOnClickListener {
                showSolveTags(binder.view.context,

                        binder.model.state<SolveTagsModel>().tags.map { it.sid }
                    ) { tags ->
                        binder.model.actions.accept(SetSolveTags(tags))
                    }
            }
        }
    }
}

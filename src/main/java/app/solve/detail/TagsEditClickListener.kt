package app.solve.detail

import android.view.View
import app.event.SetSolveTags
import app.glide.asTagSelection

class TagsEditClickListener(private val owner: TagChipsRenderer) : View.OnClickListener {
    override fun onClick(view: View) {
        // The picker starts from the current tag uuids, and the chosen ones are sent back as
        // SetSolveTags.
        owner.owner.view.context.asTagSelection(
            owner.owner.model.currentState().tags.map { tag -> tag.uuid }
        ) {
            owner.owner.model.actions.accept(SetSolveTags(it))
        }
    }
}

package app.solve.detail

import app.store.list.state
import android.view.View
import app.event.SetSolveTags
import app.glide.showSolveTags

class TagsEditClickListener(private val owner: TagChipsRenderer) : View.OnClickListener {
    override fun onClick(view: View) {
        // The picker starts from the current tag ids, and the chosen ones are sent back as
        // SetSolveTags.
        showSolveTags(owner.binder.view.context,
            owner.binder.model.state<SolveTagsModel>().tags.map { tag -> tag.sid }
        ) {
            owner.binder.model.actions.accept(SetSolveTags(it))
        }
    }
}

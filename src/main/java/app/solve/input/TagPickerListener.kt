package app.solve.input

import android.view.View
import app.glide.showSolveTags
import kotlin.jvm.internal.Ref

class TagPickerListener(
    private val rootView: View,
    private val tagsState: Ref.ObjectRef<List<String>>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The picker opens with the current tags and replaces them with the chosen tags' ids.
        showSolveTags(
            rootView.context,
            tagsState.element
        ) { tagsState.element = it.map { t -> t.sid } }
    }
}

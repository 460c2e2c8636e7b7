/*
 * Keeps one tag row's view in step with its ItemSettingTagModel. It binds two string fields and
 * the colour, each to a view update.
 */
package app.ui.items2

import android.view.View
import app.flow.dpToPx
import app.glide.createRoundedDrawable
import app.store2.ViewModelBinder
import com.milerix.app.R
import app.work.rx.bindData
import unnamed.NameRemarkSetter
import unnamed.StringFieldGetter

class TagViewObserver(@JvmField val view: View) : (ViewModelBinder<ItemSettingTagModel>) -> Unit {
    override fun invoke(receiver: ViewModelBinder<ItemSettingTagModel>) {
        receiver.bindData(StringFieldGetter.stringField0, NameRemarkSetter(0, this), null)
        receiver.bindData(StringFieldGetter.stringField1, NameRemarkSetter(1, this), null)
        // On every colour change, R.id.color is looked up again and given a new rounded drawable,
        // using 2dp in pixels.
        receiver.bindData(TagColorSelector, { color: Int ->
            view.findViewById<View>(R.id.color).background = createRoundedDrawable(color, dpToPx(2))
        }, null)
    }

}

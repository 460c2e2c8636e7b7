/*
 * Wires a string binding to an EditText: the observable comes from EditTextChangesMapper and the
 * event from ContentTextBinder, which is given this binder.
 */
package app.feed.post.review

import android.widget.EditText
import app.store2.ViewBinding
import com.milerix.app.ui.feed.post.PostContentFragment.BindLayoutLambda

class EditTextBinder(val owner: BindLayoutLambda) : (ViewBinding<String, EditText>) -> Unit {
    override fun invoke(binding: ViewBinding<String, EditText>) {
        binding.observable(EditTextChangesMapper)
        binding.event(ContentTextBinder(this))
    }
}

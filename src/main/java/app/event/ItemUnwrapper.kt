/*
 * RxJava mapper that casts its input to a CommentPresenter and returns that presenter's current
 * model as a PostModel. Any other input, or any other model type, throws ClassCastException.
 */
package app.event

import app.feed.comment.CommentPresenter
import app.feed.comment.PostModel
import io.reactivex.functions.Function

object ItemUnwrapper : Function<Any, Any> {
	override fun apply(t: Any): Any {
		val presenter = t as CommentPresenter<*>
		return presenter.getCurrentModel() as PostModel
	}
}

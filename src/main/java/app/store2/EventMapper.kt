/*
 * Maps each view event, cast to IEvent, through owner.outer.handleEvent.
 */
package app.store2

class EventMapper(private val owner: InputCommentHost): io.reactivex.functions.Function<Any, Any> {

	override fun apply(viewEvent: Any): Any {
		return owner.outer.handleEvent(viewEvent as IEvent)
	}

}

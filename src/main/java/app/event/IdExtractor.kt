package app.event

object IdExtractor : l4.d.x.f<Any, Any> {

	/**
	 * Any input that is not a ValueEvent throws ClassCastException; otherwise the event's value is
	 * wrapped.
	 */
	override fun apply(t: Any): Any {
		val event = t as ValueEvent
		return l4.d.v.b.a.z(event.value)
	}
}

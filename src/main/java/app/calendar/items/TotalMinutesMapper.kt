package app.calendar.items

/**
 * Adds today's minutes to the daily total, so 12 and 30 give 42.
 */
internal object TotalMinutesMapper : (ItemTodayModel) -> Int {
    override fun invoke(model: ItemTodayModel) = model.run { today + total }
}

/*
 * Reads the unread count from an avatar model for the badge binding.
 */
package app.calendar.items

object UnreadCountSelector : (ItemPersonAvatarModel) -> Int {
    override fun invoke(model: ItemPersonAvatarModel): Int {
        return model.unread
    }
}

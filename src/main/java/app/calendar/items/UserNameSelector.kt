/*
 * Despite its name, this yields the model's userId, not a display name.
 */
package app.calendar.items

object UserNameSelector : (ItemPersonAvatarModel) -> String {
    override fun invoke(model: ItemPersonAvatarModel): String {
        return model.userId
    }
}

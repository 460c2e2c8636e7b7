/*
 * Returns the CreateRoomModel's finish flag unchanged.
 */
package app.room.ui

object FlagSelector : (CreateRoomModel) -> Boolean {
    override fun invoke(model: CreateRoomModel): Boolean {
        return model.finish
    }

}

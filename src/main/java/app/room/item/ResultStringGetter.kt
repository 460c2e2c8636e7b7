/*
 * Turns a player's whole result summary into text through its toString, which BaseInfoBinder then
 * displays.
 */
package app.room.item

object ResultStringGetter : (RoomPlayerModel) -> String {
    override fun invoke(model : RoomPlayerModel) : String {
        return model.result.toString()
    }
}

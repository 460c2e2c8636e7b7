/*
 * Reads the session id stored in a TimerModel.
 */
package app.store

object SessionIdSelector : (TimerModel) -> String
{
    override fun invoke(model : TimerModel) : String
    {
        return model.id
    }
}

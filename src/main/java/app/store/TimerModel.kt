/*
 * Holds the selected session id, which defaults to the stored preference, and compares models by
 * that id alone.
 */
package app.store

import app.event.Setting
import com.milerix.common.storage.prefValue
import app.store2.ViewModelState

class TimerModel
    (
    var id : String = Setting.SELECTED_SESSION_ID.key.prefValue()
) : ViewModelState
{
    override fun equals(other : Any?) : Boolean
    {
        // The same instance is always equal. Otherwise only another TimerModel with an equal id
        // counts as equal, which matches hashCode.
        if (this !== other)
        {
            if (other !is TimerModel)
                return false

            if (id != other.id)
                return false
        }
        return true
    }

    override fun hashCode() : Int
    {
        var result = id.hashCode()
        return result
    }

    override fun toString() = "TimerModel(id=$id)"
}

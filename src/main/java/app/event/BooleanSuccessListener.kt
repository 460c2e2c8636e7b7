/*
 * A shared OnSuccessListener for Boolean tasks that takes no action.
 */
package app.event

import com.google.android.gms.tasks.OnSuccessListener

object BooleanSuccessListener : OnSuccessListener<Boolean> {

    override fun onSuccess(value: Boolean?) {
        // The result is ignored
    }
}

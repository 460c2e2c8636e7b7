/*
 * Handles failed Play services tasks only by printing the exception's stack trace.
 */
package app.event

import com.google.android.gms.tasks.OnFailureListener

object LogFailureListener : OnFailureListener {

    override fun onFailure(e: Exception) {
        e.printStackTrace()
    }
}

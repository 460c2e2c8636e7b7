/*
 * ViewAction pairing a Context with a Session; it is not a data class, so it compares by identity.
 */
package app.event

import android.content.Context
import app.store2.ViewAction
import com.milerix.app.box.Session

class SessionContext(val context: Context, val session: Session) : ViewAction

package unnamed

import android.content.Intent
import com.milerix.app.ui.login.EditInfoActivity
import com.milerix.app.ui.login.LoginActivity
import com.milerix.app.ui.login.SyncActivity
import com.milerix.app.ui.main.MainActivity

/**
 * Leaves the LoginActivity in holder for the screen its flag names: 0 opens EditInfoActivity, 1
 * SyncActivity and 2 MainActivity. Any other index throws.
 */
class IndexedLoginAction(val index: Int, val holder: Any) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val activity = holder as LoginActivity
        val target = when (index) {
            0 -> EditInfoActivity::class.java
            1 -> SyncActivity::class.java
            2 -> MainActivity::class.java
            else -> throw NullPointerException()
        }
        val intent = Intent(activity, target)
        if (index == 2) {
            // The main screen already below login is brought back rather than opened twice.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        activity.startActivity(intent)
        activity.finish()
    }
}

package app.testing

import android.os.SystemClock
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import com.milerix.app.ui.main.MainActivity
import org.robolectric.Robolectric

/** Moves Robolectric's clock (1970) to the real date, as on a device, and starts MainActivity. */
fun startMain(): MainActivity {
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Signs a new user up by e-mail and names them, as the login and edit-info screens do; returns the user's id. */
fun signUp(email: String, name: String = email.substringBefore('@')): String {
    val uid = run(EmailLogin(email, "secret12").action()).values().single()
    run(UsernameUpdater(name, "").execute())
    run(UserProfile(uid, true).execute())
    return uid
}

package app.testing

import android.os.SystemClock
import app.account.EmailLogin
import app.account.EmailSignIn
import app.account.UserProfile
import app.account.UsernameUpdater
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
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

/** Signs a new user up by e-mail and stores the user document naming oneself writes; returns the user's id. */
fun storeUser(email: String, vip: Boolean = false): String {
    FirebaseAuth.getInstance().signOut()
    val uid = run(EmailLogin(email, "secret12").action()).values().single()
    val name = email.substringBefore('@')
    FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("id" to uid, "username" to name,
        "username_lower" to name, "avatar" to "", "verify_type" to emptyList<Long>(), "gender" to 0L,
        "is_vip" to vip, "vip_expire_time" to if (vip) System.currentTimeMillis() + 86400_000L else 0L, "wca_id" to "", "signature" to ""))
    return uid
}

fun signIn(email: String) {
    FirebaseAuth.getInstance().signOut()
    run(EmailSignIn(email, "secret12").action()).assertValue(0)
}

/** Signs a user up and in by e-mail, with the user and profile documents naming oneself writes. */
fun signUpWithProfile(email: String) = storeUser(email).also { uid ->
    FirebaseFirestore.getInstance().collection("profiles").document(uid).set(mapOf("id" to uid, "cover" to "",
        "birthday" to 0L, "created" to Timestamp.now(), "follower_count" to 0L, "following_count" to 0L, "platform" to 0L))
    signIn(email)
}

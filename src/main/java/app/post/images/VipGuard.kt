/*
 * Gates actions on the session. checkUser sends users with no user id to login and users with an
 * empty name to profile editing; otherwise it runs the action with the user id. The Observable
 * builders wrap this check and emit one Unit and complete for paid accounts, or in the verify
 * variant for paid or email-verified ones. Otherwise they show a dialog and complete without
 * emitting. The application value supplies the chart stylers' font.
 */
package app.post.images

import android.content.Context
import android.content.Intent
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.R
import com.milerix.app.app.ByteApplication
import com.milerix.app.ui.login.EditInfoActivity
import com.milerix.app.ui.login.LoginActivity
import com.milerix.base.base.BaseApplication
import io.reactivex.Observable
import unnamed.ActivityLauncher

/**
 * Evaluated once when this file's class loads; the cast throws if the instance is not a
 * ByteApplication.
 */
val application = BaseApplication.getInstance() as ByteApplication

// Sends the user to login or profile setup first; runs the action only for a complete account
fun Context.checkUser(action: (String) -> Unit) {
  val sessionManager = SessionManager.getInstance()
  val pendingName = SessionManager.userId
  // The stored id and hasUserId must both pass; if either fails, login opens.
  if (pendingName == null || !sessionManager.hasUserId()) {
    startActivity(Intent(this, LoginActivity::class.java))
  } else {
    if (sessionManager.hasEmptyName()) {
      startActivity(Intent(this, EditInfoActivity::class.java))
    } else
      action(pendingName)
  }
}

/**
 * If checkUser redirects instead, the emitter gets no call at all.
 */
fun Context.checkVipObservable(message: String): Observable<Unit> =
  Observable.create<Unit> { emitter ->
    checkUser {
      val sessionManager = SessionManager.getInstance()
      if (!sessionManager.isPaid) {
        MaterialDialog(this)
          .message(null, "${getString(R.string.upgrade_to)} $message")
          .positiveButton(R.string.upgrade, null, OpenPremiumAction(this))
          .negativeButton(null, null, DismissAction)
          .show()
        // Completing without onNext ends subscribers' chains with no item.
        emitter.onComplete()
      } else {
        emitter.onNext(Unit)
        emitter.onComplete()
      }
    }
  }

fun Context.checkVipVerifyObservable(message: String): Observable<Unit> =
  Observable.create<Unit> { emitter ->
    checkUser {
      val sessionManager = SessionManager.getInstance()
      if (!sessionManager.isEmailVerified && !sessionManager.isPaid) {
        MaterialDialog(this)
          .message(null, "${getString(R.string.upgrade_or_verify)} $message")
          .positiveButton(R.string.upgrade, null, ActivityLauncher(0, this))
          .negativeButton(R.string.verify, null, ActivityLauncher(1, this))
          .show()
        emitter.onComplete()
      } else {
        emitter.onNext(Unit)
        emitter.onComplete()
      }
    }
  }

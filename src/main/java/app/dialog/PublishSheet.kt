/*
 * Shows a sheet for naming, describing and publishing an algorithm set as private or public.
 * onConfirm reads the fields and either publishes or, for a public set by a user who isn't locked,
 * offers an email instead. publish blocks unpaid users over a count limit, then chains an optional
 * ad, preparing and publishing the set, with a loading indicator, ending in
 * AfterSuccessGoToManage.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.milerix.app.R
import app.algorithm.dao.AlgorithmSessionDao
import app.box.meta.AlgorithmSessionInfo
import app.event.Setting
import app.flow.charSerial
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.subscribeThemeDefault
import app.glide.checkPremium
import app.glide.composeLoadingWithContext
import app.migration.SessionManager
import app.post.images.VipVerifyGateAction
import app.post.images.checkUser
import app.storage.FailedToast
import app.storage.Prefs
import app.ads.AdManager
import app.ads.showInterstitialAd
import kotlinx.android.synthetic.main.sheet_publish_sesstion.view.*

class PublishSheet(context: Context, val sourceType: Int) : BaseDialog(context, R.layout.sheet_publish_sesstion, "") {
    
    override fun isCancelable(): Boolean {
        return false
    }
    
    override fun initView(view: View) {
        // Runs ApplySheetTheme on each theme the subscription delivers, so the colours follow
        // theme changes.
        subscribeThemeDefault { val it = this; ApplySheetTheme(view)(it) }
        view.title.hint = getStringRes(R.string.algorithm_set_name)
        view.description.hint = getStringRes(R.string.describe_this_algorithm_set)
        // Checked means private, so a new set defaults to private unless the user unchecks it.
        view.checkBox.isChecked = true
        // A null current user counts as not locked, so intercept stays on.
        view.privateLayout.isIntercept = !(SessionManager.currentUser?.isLocked == true)
        
    }
    
    override fun onConfirm() {
        val name = customView.title.text.toString()
        val description = customView.description.text.toString()
        val bePublic = customView.checkBox.isChecked.not()
        if (bePublic) {
            // Locked users publish a public set straight away; everyone else gets the dialog
            // below, and nothing is published.
            if (SessionManager.currentUser?.isLocked == true) {
                publish(customView.context, name, description, bePublic)
                return
            }
            com.afollestad.materialdialogs.MaterialDialog(customView.context, com.afollestad.materialdialogs.ModalDialog).apply {
                message(R.string.publish_public_algorithm)
                positiveButton(R.string.send_email) {
                    try {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:support@app.example")
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Publish algorithm set")
                        customView.context.startActivity(intent)
                    } catch (e: Exception) {
                        postEvent(FailedToast(getStringRes(R.string.not_found_email_client)))
                    }
                }
                g { DismissAction(it) }
            }.show()
        } else {
            publish(customView.context, name, description, bePublic)
        }
    }
    
    fun publish(context: Context, name: String, description: String, bePublic: Boolean) {
        // The cast throws if the stored value isn't an Int.
        val currentPublic = Prefs.read(Setting.algorithmSets.count) as Int
        val builder = AlgorithmSessionDao.box.query()
        // Counts only the user's non-public sets; a null userId is matched as an empty string.
        builder.equal(AlgorithmSessionInfo.userId, SessionManager.userId ?: "")
        builder.equal(AlgorithmSessionInfo.isPublic, false)
        val count = builder.build().count().toInt()
        // The larger of the stored count and the local query decides the limit.
        val realCount = maxOf(currentPublic, count)
        // Unpaid users hit the limit at 3 sets, or above 5 once verified
        if (SessionManager.isPaid.not() && realCount >= 3 && (SessionManager.isEmailVerified.not() || realCount > 5)) {
            // Example: unpaid, unverified, 3 sets goes to the user check; unpaid, verified, 6 sets
            // goes to the premium check, while 5 would pass.
            if (SessionManager.isEmailVerified) {
                context.checkPremium(getStringRes(R.string.create_more_algorithm_set), ReturnFalse, NoOpAction.IGNORE)
            } else {
                context.checkUser(VipVerifyGateAction(
                    context,
                    NoOpAction.CHECK_VIP,
                    getStringRes(R.string.create_more_algorithm_set)
                ))
            }
            // Nothing is published once a gate is shown.
            return
        }
        (if (context is Activity) {
            AdManager.showInterstitialAd(context, getStringRes(R.string.create_algorithm_set))
        } else {
            Unit.ok()
        })
        .flatMap(PrepareAlgorithmSet(name, description))
        .map(MapAlgorithmSet)
        .toObservable()
        .flatMap(PublishAlgorithmSet(this, name, bePublic, description))
        .composeLoadingWithContext(context)
        .charSerial(true)
        .subscribe(AfterSuccessGoToManage(this, context, bePublic))
        .putInCase(disposables)
    }
}

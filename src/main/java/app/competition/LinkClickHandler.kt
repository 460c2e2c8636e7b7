/*
 * Handles a tap on a share link in a list dialog by opening it with the app that fits its
 * platform. The tapped index selects a CompetitionShare from linkItems, so labels and items must
 * be supplied in the same order. Platforms 0 and 1 first try a view intent bound to one video
 * app's package and fall back to any app that can show the URL. Platform 2 opens the URL and, only
 * if that worked, copies the title and posts a success message. When no app can open the link, a
 * FailedToast is posted; other platform values do nothing.
 */
package app.competition

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.competition.model.CompetitionShare
import app.flow.copyToClipboard
import app.flow.getStringRes
import app.flow.postEvent
import app.storage.FailedToast
import app.storage.PostSuccessEvent
import com.milerix.app.R
import com.afollestad.materialdialogs.MaterialDialog

class LinkClickHandler(
    private val entries: MutableList<Any>,
    private val linkItems: MutableList<Any>,
    private val context: Context
) :
    Function3<MaterialDialog, Int, CharSequence, Unit> {

    /**
     * Built from the shown labels and the share entries in the same order.
     */
    constructor(displayNames: Iterable<String>, items: Iterable<CompetitionShare>, mContext: Context) :
        this(displayNames.toMutableList<Any>(), items.toMutableList<Any>(), mContext)

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Throws if the index is outside linkItems or the entry is not a CompetitionShare.
        val item = linkItems[index] as CompetitionShare
        when (item.platform) {
            0 -> {
                // YouTube preferred
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                try {
                    intent.setPackage("com.google.android.youtube")
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                try {
                    // If the package set above is not installed, this throws
                    // ActivityNotFoundException and the fallback below runs.
                    context.startActivity(intent)
                } catch (e1: ActivityNotFoundException) {
                    e1.printStackTrace()

                    // YouTube is not installed, open the link with any app
                    val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                    try {
                        context.startActivity(intent2)
                    } catch (e2: ActivityNotFoundException) {
                        e2.printStackTrace()
                        // Reached only when no installed app can handle the URL at all.
                        postEvent(FailedToast(getStringRes(R.string.invalid_link)))
                    }
                }

            }

            1 -> {
                // Bilibili Preferred
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                try {
                    intent.setPackage("tv.danmaku.bili")
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                try {
                    // Same fallback as platform 0: a missing package leads to a fresh intent
                    // without a package.
                    context.startActivity(intent)
                } catch (e1: ActivityNotFoundException) {
                    e1.printStackTrace()

                    // Bilibili is not installed, open the link with any app
                    val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                    try {
                        context.startActivity(intent2)
                    } catch (e2: ActivityNotFoundException) {
                        e2.printStackTrace()
                        postEvent(FailedToast(getStringRes(R.string.invalid_link)))
                    }
                }
            }
            2 -> {
                // Open the link, then copy the text for WeChat
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                // Cleared on failure, so the title is copied and the success message is shown only
                // after the link actually opened.
                var success = true
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    success = false
                    postEvent(FailedToast(getStringRes(R.string.invalid_link)))
                }

                if (success) {
                    copyToClipboard(item.title)
                    postEvent(PostSuccessEvent(getStringRes(R.string.wechat_copy_success)))
                }
            }
        }
    }


}

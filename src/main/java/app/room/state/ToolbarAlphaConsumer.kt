/*
 * Drives the profile header from a Float offset. On every value, the cover mask's alpha and the
 * cover's translation follow the offset. The toolbar switches between collapsed and expanded looks
 * only when the offset starts or stops equalling activity.toolbarOffset. The caller-owned
 * BooleanRef keeps the last state across calls, so its starting value decides whether the first
 * value triggers a switch.
 */
package app.room.state

import android.view.View
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.flow.getColor
import app.flow.setImageAccentColor
import app.flow.setToolbarTextColor
import app.migration.SessionManager
import app.theme.ThemeManager
import com.milerix.app.R
import com.milerix.app.ui.base.user.UserProfileActivity
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_user_profile.*

internal class ToolbarAlphaConsumer<T>(private val activity: UserProfileActivity, private val collapsedState: Ref.BooleanRef) : Consumer<T?> {
    
    override fun accept(t: T?) {

        val alpha = t as Float
        // Mask alpha is the offset divided by toolbarOffset: with toolbarOffset -200, offsets 0,
        // -100 and -200 give 0, 0.5 and 1.
        activity.coverMask!!.alpha = alpha / activity.toolbarOffset
        activity.coverLayout!!.translationY = alpha

        // run only when the collapsed state changes
        val collapsed = alpha == activity.toolbarOffset
        if (collapsedState.element xor collapsed) {
            collapsedState.element = collapsed
            // fade toolbar avatar and user info
            TransitionManager.beginDelayedTransition(
                activity.toolbarLayout!!, TransitionSet()
                    .addTransition(
                        Fade(Fade.IN or Fade.OUT)
                            .addTarget(activity.toolbarAvatarLayout!!)
                            .addTarget(activity.userInfoView!!)
                    )
                    .setDuration(150L)
            )

            // if view need to be hidden
            activity.toolbarAvatarLayout!!.visibility = if (collapsed) View.VISIBLE else View.INVISIBLE
            // The follow view is toggled only on the signed-in user's own profile.
            if (activity.userId == SessionManager.userId)
                activity.follow!!.visibility = if (collapsed) View.INVISIBLE else View.VISIBLE

            // In the light theme, collapsing sets the toolbar text and the more icon to
            // dividerColor_Dark and asks for dark status-bar icons; expanding restores
            // dividerColor_Day. The dark theme keeps its colors.
            if (!ThemeManager.isDark) {
                if (collapsed){
                    activity.toolbar!!.setToolbarTextColor(getColor(R.color.dividerColor_Dark))
                    activity.more!!.setImageAccentColor(getColor(R.color.dividerColor_Dark))
                    val immersionBar = com.gyf.immersionbar.ImmersionBar.with(activity)
                    immersionBar.statusBarDarkFont(true, 0.2f)
                    immersionBar.init()
                }
                else
                {
                    activity.toolbar!!.setToolbarTextColor(getColor(R.color.dividerColor_Day))
                    activity.more!!.setImageAccentColor(getColor(R.color.dividerColor_Day))
                    val immersionBar = com.gyf.immersionbar.ImmersionBar.with(activity)
                    immersionBar.statusBarDarkFont(false, 0.2f)
                    immersionBar.init()
                }
            }

            activity.avatar!!.visibility = if (collapsed) View.INVISIBLE else View.VISIBLE
            activity.userInfoView!!.visibility = if (collapsed) View.INVISIBLE else View.VISIBLE
            // collapsedState.element was just set to collapsed, so followLayout hides on collapse
            // like the avatar and user info.
            activity.followLayout!!.visibility = if (collapsedState.element) View.INVISIBLE else View.VISIBLE
        }
    }
}

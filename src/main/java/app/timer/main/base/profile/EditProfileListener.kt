package app.timer.main.base.profile

import android.view.View
import androidx.fragment.app.Fragment

/**
 * What the profile navigation actions reach for: the view whose context opens the plain screens
 * and the fragment whose requireContext opens the profile and the WCA verification.
 */
class EditProfileListener(
    @JvmField
    val anchorView: View,
    @JvmField
    val fragment: Fragment
)

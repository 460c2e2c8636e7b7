package app.ui.algorithm.settings

import android.app.Activity

/**
 * Gives ColorTemplateAddAction the activity it opens the add screen from
 */
interface ColorTemplateHost {
    val activity: Activity
}

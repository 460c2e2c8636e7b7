/*
 * View action carrying an activity reference and an autoClose flag.
 */
package app.imagepicker

import androidx.appcompat.app.AppCompatActivity
import app.store2.ViewAction

class OpenPreviewEvent(val activity: AppCompatActivity, val autoClose: Boolean) : ViewAction

/*
 * Mutation for one item's selection change; reduce only recounts selectedUris.
 */
package app.imagepicker

import android.net.Uri
import app.store2.Mutation

data class SetChecked(val uri: Uri, val checked: Boolean) : Mutation

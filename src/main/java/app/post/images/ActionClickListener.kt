/*
 * Adapts an optional lambda to View clicks; a null lambda ignores clicks.
 */
package app.post.images

import android.view.View

class ActionClickListener(private val listener: (() -> Unit)?) : View.OnClickListener {
  override fun onClick(v: View?) {
    listener?.invoke()
  }
}

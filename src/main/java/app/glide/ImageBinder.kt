package app.glide

import android.net.Uri
import android.widget.ImageView
import d.e.a.g
import d.e.a.m.v.c.j
import d.e.a.m.v.c.k

object ImageBinder : Function5<ImageView, Uri, Int, Int, Boolean, Unit> {
    override fun invoke(view: ImageView, uri: Uri, width: Int, height: Int, resized: Boolean) {
        // Width and height are used only when resized is true.
        if (resized) {
            GlideApp.with(view.context).j().K(uri).S(width, height).N().E(view)
        } else {
            // On this path width and height are ignored.
            val request = GlideApp.with(view.context).k().K(uri).U(g.HIGH)
            val fitted = request.v(k.b, j())
            fitted.B = true
            (fitted as GlideRequest<*>).E(view)
        }
    }
}

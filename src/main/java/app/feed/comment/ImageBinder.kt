/*
 * Shows the comment image only when the model has a URL. In that case it passes the view and model
 * to a ThumbnailBinder through subscribeThemeDefault. Without a URL, the image view is hidden with
 * GONE.
 */
package app.feed.comment

import app.feed.comment.reply.CommentReplyViewHolder

import android.view.View
import android.widget.ImageView
import app.event.ThumbnailBinder
import app.flow.subscribeThemeDefault
import app.model2.ImageModel

class ImageBinder(val holder: BindModelsLambda) : Function1<ImageModel, Unit> {

    override fun invoke(e: ImageModel) {
        val imagePair:ImageView=holder.image
        if(e.hasUrl())
        {
            imagePair.visibility=View.VISIBLE
            subscribeThemeDefault(action = ThumbnailBinder(imagePair,e))

        }
        else
            imagePair.visibility=View.GONE
    }
}

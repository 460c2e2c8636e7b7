/*
 * Applies a theme's colors to a person-avatar row. It tints the notification icon, colors the
 * extra text, and gives the unread badge a filled background in the unread color. When the row's
 * user id is empty, it also puts a rounded divider-colored placeholder into the avatar.
 */
package app.calendar.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.flow.dpToPx
import app.flow.setImageAccentColor
import app.glide.createRoundedDrawable
import app.store.list.ItemViewHolder
import app.theme.Theme
import com.milerix.app.R

class AvatarBinder(val itemView:View,item: ItemViewHolder,val userSource:PersonModel):Function1<@ParameterName(name = "theme") Theme, Unit> {

    override fun invoke(theme: Theme) {
        itemView.findViewById<ImageView>(R.id.notification).setImageAccentColor(theme.primaryTextColor)
        val extra:TextView = itemView.findViewById(R.id.extra)
        extra.setTextColor(theme.secondaryTextColor)
        val unread:TextView = itemView.findViewById(R.id.unread)
        val builder=top.defaults.drawabletoolbox.DrawableBuilder()
               builder.rectangle()
            // A corner radius of Int.MAX_VALUE rounds the rectangle's ends fully, so the badge is
            // drawn as a pill or circle.
            builder.cornerRadius(Int.MAX_VALUE)
                    builder.properties.solidColor = theme.unreadColor
        unread.background =
                        builder.build()
        // The cast throws ClassCastException if the source's current model is not an
        // ItemPersonAvatarModel.
        val userId= (userSource.currentModel as ItemPersonAvatarModel).userId
        // Only an empty id sets the avatar here; a non-empty id leaves the ImageView unchanged.
        if(userId.isEmpty())
        {
            itemView.findViewById<ImageView>(R.id.avatar)
                    .setImageDrawable(createRoundedDrawable(theme.dividerColor, dpToPx(2)))
        }
    }

}

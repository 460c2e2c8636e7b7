/*
 * Feeds the album popup list from the picker model held by the activity's selector. Albums are
 * read afresh on every call, so row counts and contents follow the latest model. Each row shows
 * the album's cover, name and photo count.
 */
package app.imagepicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.milerix.app.R
import com.milerix.picker.ImagePickerActivity

class AlbumAdapter(val activity: ImagePickerActivity) : BaseAdapter() {

    override fun getCount(): Int {
        return (activity.selector.currentModel2() as ImagePickerModel).albums.size
    }

    override fun getItem(position: Int): Any {
        return (activity.selector.currentModel2() as ImagePickerModel).albums[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reuses a recycled row when one is given and inflates item_picker_album only otherwise. The
     * position must lie within the current albums list.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var contentView = convertView;
        if (contentView == null) {
            contentView = LayoutInflater.from(activity)
                .inflate(R.layout.item_picker_album, parent, false)!!;
        }
        val album = (activity.selector.currentModel2() as ImagePickerModel).albums[position]
        val cover = contentView.findViewById<ImageView>(R.id.albumCover)
        // The cover is requested at 192 by 192. album.cover can be null for an empty combined
        // album.
        ImagePicker.loadImage(
            cover,
            album.cover,
            192,
            192
        )
        contentView.findViewById<TextView>(R.id.name).text = album.name
        contentView.findViewById<TextView>(R.id.count).text = album.photos.size.toString()

        return contentView
    }
}

/*
 * Album of photo URIs whose equality and hash depend only on id and name, so changing the cover or
 * the photos never changes equality or set membership.
 */
package app.imagepicker

import android.net.Uri

class Album(val id: String, val name: String, var cover: Uri?, val photos: MutableList<Uri> = mutableListOf()) {

    override fun equals(other: Any?): Boolean {
        if (other is Album) {
            return id == other.id && name == other.name
        }
        // For any non-Album this falls back to identity, so the result is false.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode() * 31 + name.hashCode()
    }

    override fun toString(): String {
        return "Album(id=$id, name=$name, cover=$cover, photo=$photos)"
    }

}

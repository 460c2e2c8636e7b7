/*
 * Event keyed by a string id with hand-written value equality, where the hash is the id's hash so
 * equal ids always hash alike.
 */
package app.event

class PostNotSupported(val id: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostNotSupported) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "PostNotSupport(id=$id)"
    }
}

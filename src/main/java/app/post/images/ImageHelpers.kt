package app.post.images

import java.util.Collections

/**
 * Storage paths whose user image load failed and went through ImageLoadTask / ThumbLoadTask.
 * The tasks run from Glide's listener threads, so the set is synchronized.
 */
object ImageHelpers {
    val cachedPaths: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
}

/*
 * Groups a post's algorithms, tags and notes in one value. It has no equals override, so two
 * bundles compare by reference.
 */
package app.model.topic

class PostContentBundle (
    val algorithms: List<AlgorithmNormalPostData>,
    val tags : List<PostAlgorithmTagModel>,
    val notes : List<PostAlgorithmNoteModel>
)

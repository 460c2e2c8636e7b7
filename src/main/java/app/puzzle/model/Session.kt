package app.puzzle.model

import com.google.firebase.Timestamp

/**
 * A new alg_sessions2 document, under the names the session creator gives its fields, in the
 * order of AlgorithmSessionModel's.
 */
fun Session(
    sessionId: String,
    userId: String,
    puzzle: Int,
    name: String,
    completeSetCount: Int,
    comments: List<String>,
    reviewerRecord: List<String>,
    isPublic: Boolean,
    executionCount: Int,
    complete: Int,
    times: Int,
    setId: String,
    roundCount: Int,
    description: String,
    timestamp: Timestamp,
    created: Timestamp,
    isDeleted: Boolean,
    solved: Boolean,
    likes: Int,
    imageHorizontal: String,
    choreography: Int,
    imageSquare: String,
    reviewerType: Int,
    reviewers: List<String>,
    joinedUsers: List<String>,
    isUpdated: Boolean?
) = AlgorithmSessionModel(
    id = sessionId,
    user_id = userId,
    puzzle = puzzle,
    name = name,
    count = completeSetCount,
    key_words_lowers = comments,
    key_words = reviewerRecord,
    is_public = isPublic,
    like_count = executionCount,
    post_count = complete,
    download_count = times,
    content_id = setId,
    score = roundCount,
    description = description,
    updated = timestamp,
    created = created,
    deleted = isDeleted,
    published = solved,
    debug_version = likes,
    version = imageHorizontal,
    version_code = choreography,
    version_log = imageSquare,
    permission = reviewerType,
    tags = reviewers,
    notes = joinedUsers,
    can_modify_public = isUpdated
)

package app.post.images

/**
 * Bumped by one each time the algorithm colour settings are left, so a change of the colours
 * shows as a changed value.
 */
var cornerRadius: Int = 0

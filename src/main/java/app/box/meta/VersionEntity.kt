package app.box.meta

/**
 * Adds nothing to VersionInfo; it only marks types that carry version fields.
 */
interface VersionEntity : VersionInfo

package app.event

/**
 * A remote-config flag by key (see FeatureFlags.isFlagEnabled); false when it is not set.
 */
fun getFeatureFlag(key: String): Boolean = FeatureFlags.isFlagEnabled(key)

package app.storage

/**
 * What the app knows of this install.
 */
object DeviceInfo {
    /**
     * The stored app version; 55 or lower unlocks the 3D model style without the VIP check.
     */
    val level: Int
        get() = ActionDispatcher.version
}

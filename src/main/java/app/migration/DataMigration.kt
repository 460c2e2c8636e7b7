package app.migration

import app.box.meta.VersionMigration

/**
 * Posted by SessionManager after it opens the signed-in user's store: brings that store's data
 * up to the recorded versions (steps already done are skipped).
 */
object DataMigration : Runnable {
    override fun run() {
        VersionMigration(SessionManager.store).invoke()
    }
}

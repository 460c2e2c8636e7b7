/*
 * Holds a PrefsStore that must be assigned before settings is read.
 */
package app.flow.algorithm

import app.storage.PrefsStore

object SettingsHolder{
    lateinit var settings : PrefsStore
}

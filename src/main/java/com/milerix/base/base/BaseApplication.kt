/*
 * Publishes the application through the companion context and creates the image, video and temp
 * directories when they are missing. On first run, when the stored version is 0, it writes
 * versionCode through NoPenalty and copies it into ActionDispatcher.version.
 */
package com.milerix.base.base

import androidx.multidex.MultiDexApplication
import app.storage.ActionDispatcher
import app.storage.NoPenalty
import app.storage.FileUtil.imageDir
import app.storage.FileUtil.tempDir
import app.storage.FileUtil.videoDir

open class BaseApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        context = this
        if (!imageDir().exists() || !imageDir().isDirectory) {
            // mkdir creates only the last path element, and its result is not checked.
            imageDir().mkdir()
        }

        if (!videoDir().exists() || !videoDir().isDirectory) {
            videoDir().mkdir()
        }

        if (!tempDir.exists() || !tempDir.isDirectory) {
            tempDir.mkdir()
        }

        if (ActionDispatcher.version == 0) {
            val editor = NoPenalty.instance.edit()
            editor.putInt("98b4892d", ActionDispatcher.versionCode)
            editor.editor.apply()
            ActionDispatcher.version = ActionDispatcher.versionCode
        }
    }

    companion object {
        /**
         * This is set in onCreate, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: BaseApplication
            private set

        fun getInstance() = context
    }
}

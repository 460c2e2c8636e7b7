package app.storage

import com.milerix.base.base.BaseApplication
import java.io.File

/**
 * 定义保存文件的路径
 */
object FileUtil {
    val cacheDir: File
        get() = BaseApplication.context.cacheDir

    val tempDir: File
        get() {
            val file = File(cacheDir, "temp")
            // tempDir is created on read, but shareDir is never created here.
            if (!file.exists() || file.isFile) file.mkdir()

            return file
        }

    val shareDir: File
        get() = File(cacheDir, "share")

    /**
     * Folders for saved images and videos in the app's files folder; BaseApplication creates them
     * at start.
     */
    fun imageDir(): File = File(BaseApplication.context.filesDir, "image")

    fun videoDir(): File = File(BaseApplication.context.filesDir, "video")
}

/*
 * Copies the file from an Rx stream into BackgroundManager.backgroundDir under a new per-user name
 * and returns the copy's absolute path. Any exception thrown here ends the stream with onError
 * instead of a path.
 */
package app.event

import app.migration.SessionManager
import java.io.File
import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException

class BackgroundCopier(
	private val source: File
)  : io.reactivex.functions.Function<Any, String> {

	override fun apply(t: Any): String {
		// The name is the user id (or "default"), then the current millis, then the extension of
		// the constructor's source rather than the incoming file. For example, user "42", millis
		// 123 and "a.png" give "42123.png".
		val target = File(
			BackgroundManager.backgroundDir,
			buildString {
				append(SessionManager.instance.userId ?: "default")
				append(System.currentTimeMillis())
				append('.')
				append(source.extension)
			}
		)
		val file = t as File
		return if (!file.exists()) {
			throw NoSuchFileException(file, null, "The source file doesn't exist.")
		} else if (target.exists() && !target.delete()) {
			throw FileAlreadyExistsException(file, target, "Tried to overwrite the destination, but failed to delete it.")
		} else if (!file.isDirectory) {
			val parent = target.parentFile
			if (parent != null) {
				parent.mkdirs()
			}
			file.inputStream().use { fileInputStream ->
				target.outputStream().use { fileOutputStream ->
					fileInputStream.copyTo(fileOutputStream, 8 * 1024)
				}
			}
			target.absolutePath
		} else if (!target.mkdirs()) {
			throw FileSystemException(file, target, "Failed to create target directory.")
		} else {
			target.absolutePath
		}
	}
}

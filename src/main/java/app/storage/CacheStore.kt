/*
 * Serializes objects to JSON with Gson and writes them under the app cache directory. Encrypted
 * writes go through AesCipher into a folder and file named by MD5 hex digests of the key and id.
 * Plain writes store the JSON bytes under the raw id in one fixed folder built by cacheFile. Any
 * exception is printed and swallowed, so callers get no failure signal.
 */
package app.storage

import com.milerix.base.base.BaseApplication
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.UUID

object CacheStore {
    fun writeModel(key: String, id: String, model: Any?, enc: Boolean = true) {
        try {
            val file: File = if (enc) {
                val dir = BaseApplication.context.cacheDir.absoluteFile
                val f = File(dir, md5(key) ?: "unkown")
                if (!f.exists() || !f.isDirectory) f.mkdir()
                File(f, md5(id) ?: UUID.randomUUID().toString())
            } else {
                cacheFile(id)
            }
            val value = if (enc) {
                val cipher = AesCipher("E136ACB1C46C1A4C", "2832FD67BCFE934C")
                val json = Gson().toJson(model)
                cipher.encrypt(json)
            } else Gson().toJson(model).toByteArray()

            // use closes the stream even if write throws, and the target file is overwritten, not
            // appended to.
            FileOutputStream(file).use { s ->
                s.write(value)
                s.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun md5(originString: String): String? {
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val bytes = messageDigest.digest(originString.toByteArray())
            return toHex(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    val HEX_DIGITS = arrayOf(
        "0",
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "a",
        "b",
        "c",
        "d",
        "e",
        "f"
    )

    fun toHex(bytes: ByteArray): String {
        val builder = StringBuffer()
        for (aByte in bytes) {
            var n = aByte.toInt()
            // Kotlin bytes are signed, so -1 becomes 255 and splits into 15 and 15, giving "ff";
            // 26 splits into 1 and 10, giving "1a".
            if (n < 0) n += 256
            builder.append(HEX_DIGITS[n / 16] + HEX_DIGITS[n % 16])
        }
        return builder.toString()
    }

    fun cacheFile(id: String): File {
        val dir = BaseApplication.context.cacheDir.absoluteFile
        val f = File(dir, "8d777f385d3dfec8815d20f7496026dc")
        if (!f.exists() || !f.isDirectory) f.mkdir()
        return File(f, id)
    }
}

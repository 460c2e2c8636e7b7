/*
 * Reads cached values from cacheDir/md5(key)/md5(cacheId), decrypting each file with AesCipher and
 * parsing it with Gson, and hands writes to CacheStore.writeModel. readList and read build the
 * same path and delete the file when reading or parsing throws, so a corrupt entry yields null
 * once and is gone on the next read. Two caches count as equal when their keys match and their
 * cacheIds agree up to the first "+".
 */
package app.storage

import com.milerix.base.base.BaseApplication
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.util.UUID

open class FileCache<T>(protected val key: String, protected val cacheId: String, private val valueType: Class<T>) {

    /**
     * For cacheId "orders+2", baseName is "orders", so this cache equals one with cacheId
     * "orders+3" and the same key.
     */
    private val baseName: String = cacheId.split("+").first()

    open fun readList(): List<T>? {
        var list: List<T>? = null
        val dir = File(BaseApplication.context.cacheDir.absoluteFile, CacheStore.md5(key)?: "unkown")
        if (!dir.exists() || !dir.isDirectory) dir.mkdir()
        // If md5 yields null, a random UUID name is used, which almost surely does not exist, so
        // the read returns null.
        val file = File(dir, CacheStore.md5(cacheId) ?: UUID.randomUUID().toString())
        try {
            if (file.exists()) {
                FileInputStream(file).use { inputStream ->
                val b = ByteArray(inputStream.available())
                inputStream.read(b)
                // Gson needs an explicit List<T> type because T is erased at runtime.
                val type = ParameterizedTypeImpl(List::class.java, arrayOf(valueType))
                // the file holds Base64-encoded AES ciphertext of the JSON
                list = Gson().fromJson(String(AesCipher("E136ACB1C46C1A4C", "2832FD67BCFE934C").decrypt(b), Charsets.UTF_8), type)
                }
            }
        } catch (e: Exception) {
            if (file.exists()) {
                file.delete()
            }
            e.printStackTrace()
        }
        // Null when the file is missing or could not be read and parsed.
        return list
    }

    open fun read(): T? {
        var value: T? = null
        val cacheDir = BaseApplication.context.cacheDir
        val dir = File(cacheDir.absoluteFile, CacheStore.md5(key)?: "unkown")
        if (!dir.exists() || !dir.isDirectory) dir.mkdir()
        val file = File(dir, CacheStore.md5(cacheId) ?: UUID.randomUUID().toString())
        try {
            if (file.exists()) {
                FileInputStream(file).use { inputStream ->
                val b = ByteArray(inputStream.available())
                inputStream.read(b)
                value = Gson().fromJson(String(AesCipher("E136ACB1C46C1A4C", "2832FD67BCFE934C").decrypt(b), Charsets.UTF_8), valueType)
                }
            }
        } catch (e: Exception) {
            // Rebuilds the same path and deletes the unreadable file.
            val cacheDir = BaseApplication.context.cacheDir
            val dir = File(cacheDir.absoluteFile, CacheStore.md5(key)?: "unkown")
            if (!dir.exists() || !dir.isDirectory) dir.mkdir()
            File(dir, CacheStore.md5(cacheId) ?: UUID.randomUUID().toString()).delete()
            e.printStackTrace()
        }
        return value
    }

    open fun write(data: T) {
        CacheStore.writeModel(key, cacheId, data)
    }

    open fun writeList(data: List<T>) {
        CacheStore.writeModel(key, cacheId, data)
    }

    override fun equals(other: Any?): Boolean {
        if(other is FileCache<*>) {
            // Compares baseName and key; hashCode mixes the same two fields, so equal caches hash
            // alike.
            return other.baseName == baseName && other.key == key
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + baseName.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}

/*
 * Wraps one AES/CBC Cipher: encrypt turns a UTF-8 string into Base64-encoded ciphertext bytes, and
 * decrypt undoes the Base64 step before decrypting.
 */
package app.storage

import android.util.Base64
import java.nio.charset.Charset
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCipher(key: String, initializationVector: String) {

    private val algorithm = "AES"
    private val transformation = "AES/CBC/PKCS7Padding"
    private val key: Key
    private val iv: IvParameterSpec
    private val cipher: Cipher

    init {
        // AES needs the key's bytes to be 16, 24 or 32 long, and CBC a 16-byte IV, or init throws.
        this.key = SecretKeySpec(key.toByteArray(), algorithm)
        this.iv = IvParameterSpec(initializationVector.toByteArray())

        try {
            cipher = Cipher.getInstance(transformation)
        } catch(e: java.lang.Exception) {
            throw RuntimeException(e.message)
        }
    }

    fun encrypt(message: String): ByteArray {
        // Re-initialised on every call, so one instance can alternate between encrypting and
        // decrypting.
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)

        return Base64.encode(cipher.doFinal(message.toByteArray(Charset.forName("UTF-8"))), Base64.DEFAULT)
    }

    fun decrypt(encrypted: ByteArray): ByteArray {
        cipher.init(Cipher.DECRYPT_MODE, key, iv)

        return cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
    }
}

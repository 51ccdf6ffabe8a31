/*
 * Hashes a byte array with a named MessageDigest algorithm; md5, sha1 and sha256 only fix the
 * algorithm name and delegate to digest, so all three share its null result.
 */
package unnamed

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object DigestUtils {

    fun md5(data: ByteArray): ByteArray? {
        return digest(data, "MD5")
    }

    fun sha1(data: ByteArray): ByteArray? {
        return digest(data, "SHA-1")
    }

    fun sha256(data: ByteArray): ByteArray? {
        return digest(data, "SHA-256")
    }

    // Returns null when the algorithm is not available
    fun digest(data: ByteArray, algorithm: String): ByteArray? {
        var result: ByteArray? = null
        try {
            // getInstance returns a fresh object on each call, so no digest state carries over
            // between calls or threads.
            val messageDigest = MessageDigest.getInstance(algorithm)
            messageDigest.update(data)
            result = messageDigest.digest()
        } catch (ignored: NoSuchAlgorithmException) {
        }

        return result
    }

}

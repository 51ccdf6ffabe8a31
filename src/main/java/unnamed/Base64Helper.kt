/*
 * Thin wrappers over Spongy Castle's Base64 codec for byte arrays and strings; the string decoder
 * first turns its input into UTF-8 bytes.
 */
package unnamed

import org.spongycastle.util.encoders.Base64
import java.nio.charset.StandardCharsets

object Base64Helper {

    fun decodeBase64(bytes: ByteArray?): ByteArray = Base64.decode(bytes)

    fun encodeBase64(content: ByteArray?): ByteArray = Base64.encode(content)

    fun encodeBase64ToString(bytes: ByteArray): String {
        return Base64.toBase64String(bytes)
    }

    fun decodeBase64String(content: String?): ByteArray {
        val bs = content?.toByteArray(StandardCharsets.UTF_8)
        return decodeBase64(bs)
    }

}

/*
 * Derives an AES key from a username and encrypts a password with it into single-line Base64 text.
 * generateKey hashes the lowercased username through hashValueSHA1 and returns a 16-byte key of
 * the size encryptPasswordWithHashSHA1 uses.
 */
package com.cysaria.common.utils.encrypt

import android.util.Base64

import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

fun encryptPasswordWithHashSHA1(hash: ByteArray, clearPassword: String): String {
    var value = ""
    try {

        val secretKeySpec = SecretKeySpec(hash, "AES")
        // The IV reuses the key bytes, so the same key and password always give the same output.
        val ivParameterSpec = IvParameterSpec(secretKeySpec.encoded)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
        // Flag 0 is Base64.DEFAULT, which wraps lines and adds a trailing newline; the next steps
        // remove them.
        value = Base64.encodeToString(cipher.doFinal(clearPassword.toByteArray()), 0)
            .toString()
        val regex = "\n".toRegex()
        value = value.trim { it <= ' ' }.replace(regex, "")
    } catch (e: Exception) {
        println()
    }
    return value
}

fun hashValueSHA1(value: String): String {
    val digest = MessageDigest.getInstance("SHA1")
    digest.reset()
    digest.update(value.toByteArray(Charset.forName("UTF-8")))
    val buffer = digest.digest()
    var hex = ""

    for (aBuffer in buffer) {
        // Adding 0x100 forces three hex digits so substring(1) keeps two with a leading zero, e.g.
        // byte 0x0A gives 266, "10a", then "0a".
        hex += Integer.toString((aBuffer.toInt() and 0xff) + 0x100, 16).substring(1)
    }
    return hex
}

fun generateKey(username: String): ByteArray {
    // The 40-character hex digest becomes 40 ASCII bytes, and copyOf(16) keeps the first 16 as an
    // AES-128 key.
    return hashValueSHA1(username.lowercase(Locale.getDefault())).toByteArray(Charset.forName("UTF-8"))
        .copyOf(16)
}

/*
 * Converts bytes to lowercase two-digit hex and back; fromHex splits the string into pairs and
 * parses each pair through hexToByte.
 */
package unnamed

object HexCodec {
    fun toHex(bytes: ByteArray): String {
        return buildString {
            // Masking with 0xFF turns a negative byte such as -1 into 255, printed as "ff".
            bytes.forEach { b -> append(String.format("%02x", b.toInt() and 0xFF)) }
        }
    }

    fun fromHex(hex: String): ByteArray {
        var input = hex
        var len = hex.length
        val bytes: ByteArray
        var offset = 0
        var index = 0
        if (len % 2 == 1) {
            // Odd length: pad with a leading zero
            len++
            bytes = ByteArray(len / 2)
            // For "abc", len becomes 4 and input "0abc", giving bytes 0x0a and 0xbc.
            input = "0$hex"
        } else {
            bytes = ByteArray(len / 2)
        }
        while (offset < len) {
            bytes[index++] = hexToByte(input.substring(offset, offset + 2))
            offset += 2
        }

        return bytes
    }

    fun hexToByte(hex: String): Byte {
        // "ff" parses to 255 and toByte wraps it to -1; non-hex characters throw
        // NumberFormatException.
        return hex.toInt(radix = 16).toByte()
    }
}

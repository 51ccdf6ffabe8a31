/*
 * Carries a Base64 certificate and an encrypted random value; the public key is re-derived from
 * the certificate on every read, so each access parses it again.
 */
package com.elterix.transit.rta.api

import com.elterix.logan.Logan
import com.elterix.transit.rta.module.TransitBean
import unnamed.KeyStoreCrypto
import java.security.PublicKey

data class ExchangeCert(
    val certOBBase64: String?,
    val randomEncryptedBase64: String?
) : TransitBean {

    val publicKey: PublicKey?
        get() {
            // Yields null unless both fields are non-blank, even though only the certificate is
            // parsed.
            if (certOBBase64.isNullOrBlank() || randomEncryptedBase64.isNullOrBlank()) {
                return null
            }
            return try {
                KeyStoreCrypto.getCaPublicKey(certOBBase64)
            } catch (e: Exception) {
                Logan.error(e)
                return null
            }
        }
}

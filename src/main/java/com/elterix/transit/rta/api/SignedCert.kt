package com.elterix.transit.rta.api

import com.elterix.transit.rta.module.TransitBean
import unnamed.TimestampFormatter

/**
 * The client certificate the backend signed (/v2/security/cert/apply), Base64 of its PEM, with its expiry.
 * EncryptionInterceptor keeps it in the key store and applies for a new one when availableCert is null or blank.
 */
data class SignedCert(
    val certCMBase64: String? = null,
    val expireTimestamp: String? = null
) : TransitBean {

    /** The certificate while it has not expired; null once expireTimestamp has passed. */
    val availableCert: String?
        get() = certCMBase64.takeUnless { TimestampFormatter.isExpired(expireTimestamp) }
}

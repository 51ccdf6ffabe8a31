package com.elterix.transit.rta.api

import com.elterix.transit.rta.module.TransitBean
import unnamed.TimestampFormatter

/**
 * The SDK's access token as /v2/mobile/auth/access answers it. AppTokenInterceptor sends availableToken as
 * "x-snbps-auth-token" and fetches a new token when it is null or blank.
 */
data class AppToken(
    val token: String? = null,
    val expireTimestamp: String? = null
) : TransitBean {

    /** The token while it has not expired; null once expireTimestamp has passed. */
    val availableToken: String?
        get() = token.takeUnless { TimestampFormatter.isExpired(expireTimestamp) }
}

package com.elterix.transit.rta

/**
 * How an order is paid. Only the channel that the app names stands here; it travels by name (the
 * backend's numeric code for it is given nowhere, so the request builders that send `channel.value`
 * stay out of the build).
 */
enum class TransitPaymentChannel {
    E_PAY
}

package com.elterix.transit.rta.configuration

/**
 * Supplies the app's secret key for the SDK id when the SDK needs it to sign its requests.
 */
interface TransitAppSecretKeyHandler {
    fun getAppSecretKeyFromServer(sdkId: String): String
}

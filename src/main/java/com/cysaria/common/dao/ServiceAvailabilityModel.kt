package com.cysaria.common.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class for handling service availability status
 *
 * @property serviceCode Service code of the application
 * @property available Check whether the services are currently available or not
 * @property alertMessage Error/alert message to display in case of service unavailable
 * @property newFeature Flag indicating this is a new feature
 *
 */
@JsonClass(generateAdapter = true)
data class ServiceAvailabilityModel(
    @Json(name = "serviceCode")
    val serviceCode: String?,

    @Json(name = "serviceName")
    val serviceName: String? = null,

    @Json(name = "available")
    private val available: Boolean?,

    @Json(name = "availabilityMsg")
    val alertMessage: String? = null,

    @Json(name = "newFeature")
    private val newFeature: Boolean? = null,
) {
    /**
     * A null or missing "available" counts as unavailable, never as available.
     */
    val isAvailable: Boolean get() = available == true

    /**
     * Null or missing "newFeature" reads as false.
     */
    val isNewFeature: Boolean get() = newFeature == true

    /**
     * Used when no server entry exists for a service, so unknown services stay usable.
     */
    companion object {
        /**
         * Returns the default model,
         * Default model should have [available] as true
         */
        internal fun getDefaultModel(serviceCode: String) = ServiceAvailabilityModel(
            serviceCode = serviceCode,
            available = true
        )
    }
}

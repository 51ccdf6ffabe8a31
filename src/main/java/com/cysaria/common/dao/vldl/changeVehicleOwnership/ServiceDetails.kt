/*
 * Holds a service's optional code and name as JSON-mapped strings.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

data class ServiceDetails(
    @Json(name = "code") val code: String?,
    @Json(name = "name") val name: String?
)

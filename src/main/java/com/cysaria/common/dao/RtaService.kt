/*
 * Groups a service's availability model, search model and an Int parent id.
 */
package com.cysaria.common.dao

internal data class RtaService(
    val serviceAvailabilityModel: ServiceAvailabilityModel,
    val serviceSearchModel: ServiceSearch,
    val parentId: Int
)

/*
 * Groups a city's code and name with its areas, which default to null.
 */
package com.cysaria.vldl.dao.aramex

data class DeliveryTypeCityResponse(
    val code: String,
    val name: String,
    val areas : List<AreaResponse>? = null
)

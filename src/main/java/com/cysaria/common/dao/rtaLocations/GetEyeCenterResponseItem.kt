/*
 * Holds one center's id, type, name, string coordinates and times, which default to an empty list.
 */
package com.cysaria.common.dao.rtaLocations

data class GetEyeCenterResponseItem(
    val centersType: String? = null,
    val id: Int? = null,
    val lat: String? = null,
    val lng: String? = null,
    val locationName: String? = null,
    val times: List<Time> = emptyList()
)

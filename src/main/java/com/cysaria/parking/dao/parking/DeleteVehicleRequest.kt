/*
 * Holds the nickNames list as one value; an empty list is accepted.
 */
package com.cysaria.parking.dao.parking

data class DeleteVehicleRequest(
    val nickNames: List<String>
)

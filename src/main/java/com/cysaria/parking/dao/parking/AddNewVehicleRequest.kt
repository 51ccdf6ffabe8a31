/*
 * Holds a new vehicle's plate details and nickname; only the plate code and its id may be left
 * out, and they default to null.
 */
package com.cysaria.parking.dao.parking

data class AddNewVehicleRequest(
    val plateCode: String? = null,
    val plateCodeId: Int? = null,
    val plateNumber: String,
    val plateEmirate: String,
    val plateEmirateId: Int,
    val plateCategory: String,
    val plateCategoryId: Int,
    val nickName: String
)

/*
 * Holds a vehicle's nickname and plate details; unlike the request, every field, including the
 * plate code, is required and non-null.
 */
package com.cysaria.parking.dao.parking

data class AddNewVehicleResponse(

    val nickName: String,
    val plateEmirate: String,
    val plateEmirateId: Int,
    val plateCategory: String,
    val plateCategoryId: Int,
    val plateCode: String,
    val plateCodeId: Int,
    val plateNumber: String
)

/*
 * Serializable value holding a phone number, one vehicle's data and an auto-pay flag, with
 * isVerified defaulting to false.
 */
package com.cysaria.parking.addVehicle.manage.otp

import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse
import java.io.Serializable

data class ManageVehicleArguments(
    val phoneNumber: String,
    val isVerified: Boolean = false,
    val autoPayStatus: Boolean,
    val vehicleInfo: VehiclesAssignedToMyTFNResponse
) : Serializable

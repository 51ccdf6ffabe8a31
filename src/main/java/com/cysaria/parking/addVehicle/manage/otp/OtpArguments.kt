/*
 * Serializable value carrying a phone number, a transRef string, an auto-pay flag and one
 * vehicle's data.
 */
package com.cysaria.parking.addVehicle.manage.otp

import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse
import java.io.Serializable

data class OtpArguments(
    val phoneNumber: String,
    val transRef: String,
    val autoPayStatus: Boolean,
    val vehicleInfo: VehiclesAssignedToMyTFNResponse
) : Serializable

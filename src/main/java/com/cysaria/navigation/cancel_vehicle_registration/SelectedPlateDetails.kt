/*
 * Holds one selected plate's four string fields as a Parcelable value, with its parcel code
 * generated by @Parcelize.
 */
package com.cysaria.navigation.cancel_vehicle_registration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedPlateDetails(
     val plateTitle: String,
     val plateExpiryDate: String,
     val plateNumber: String,
     val plateCode: String
):Parcelable

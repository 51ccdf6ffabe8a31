/*
 * Parcelable pair of certificate and vehicle info, both required, with no defaults.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleRegistrationDetails(val certificateInfo: CertificateInfo,
                                     val vehicleInfo: RegistrationVehicleInfo):
    Parcelable{}

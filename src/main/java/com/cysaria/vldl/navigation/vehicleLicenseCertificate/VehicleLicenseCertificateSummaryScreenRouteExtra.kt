/*
 * Wraps one nullable LicensingAuth in a Parcelable so it can travel in Android navigation
 * arguments.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleLicenseCertificateSummaryScreenRouteExtra
constructor(val guestLicensingAuth: LicensingAuth?) : Parcelable

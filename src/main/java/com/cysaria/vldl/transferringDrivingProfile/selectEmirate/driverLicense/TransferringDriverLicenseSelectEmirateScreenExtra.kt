/*
 * Parcelable argument for the driver-license emirate selection screen, carrying an optional guest
 * licensing auth and the application reference.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferringDriverLicenseSelectEmirateScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
) : Parcelable

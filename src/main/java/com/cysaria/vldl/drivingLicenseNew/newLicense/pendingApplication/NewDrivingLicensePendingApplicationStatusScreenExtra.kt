/*
 * Parcelable screen argument that carries the optional licensing auth and the application
 * reference number to the pending status screen.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewDrivingLicensePendingApplicationStatusScreenExtra(
    val licensingAuth: LicensingAuth?,
    val appReferenceNo:String
):Parcelable

/*
 * Parcelable payload carrying the optional guest licensing auth and the application reference
 * number between screens.
 */
package com.cysaria.vldl.navigation.international

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class InternationalDrivingLicenseCenterSelectionScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val applicationReferenceNo: String,
) : Parcelable

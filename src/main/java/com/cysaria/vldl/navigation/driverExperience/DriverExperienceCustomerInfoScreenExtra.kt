/*
 * Parcelable bundle of a customer info response and an optional guest licensing auth, handed to
 * the customer info screen.
 */
package com.cysaria.vldl.navigation.driverExperience

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.DriverCustomerInfoResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class DriverExperienceCustomerInfoScreenExtra(
    val data: DriverCustomerInfoResponse,
    val guestLicensingAuth: LicensingAuth?
) : Parcelable

/*
 * Holds the parcelable arguments for opening the new-license stepper screen: the application
 * reference, the customer info in full and short form, an optional guest auth and an optional step
 * to start at.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.stepper

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.ShortDriverCustomerInfoModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewDriverLicenseStepperScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val fullDriverCustomerInfoResponse: FullDriverCustomerInfoResponse,
    val shortCustomerInfo: ShortDriverCustomerInfoModel,
    val initialStepEnum: NewDriverLicenseStepperStepEnum?
) : Parcelable

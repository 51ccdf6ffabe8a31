/*
 * Keeps the current driver's licence details, violation data and guest journey data on one lazily
 * created shared instance. Two companion setters fill related fields in one call. Screens read the
 * fields directly.
 */
package com.cysaria.common.manager.vldlmanagers

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo

/**
 * With a private constructor, Holder alone builds the instance.
 */
class DriverManager private constructor() {

    var licenseNumber: String? = ""
    var expiryDate: String? = ""
    var drivingLicenseStatus: String? = null
    var driverFullName: String? = ""
    var driverPhoto: String? = ""
    var violationInfoResponse: ViolationsInfo? = null
    var violationBottomSheetData: ViolationBottomSheetData? = null
    var internationalDriverInfo: ResponseStartJourney? = null
    var transactionId: Int? = null
    var guestLicensingAuth: LicensingAuth? = null

    companion object {

        /**
         * This may come before instance, since the lazy delegate only resolves on first access.
         */
        fun getInstance(): DriverManager = instance

        /**
         * The getter is renamed so it doesn't share a JVM signature with getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: DriverManager by lazy { Holder.INSTANCE }

         /**
          * All five licence fields are overwritten. Leaving drivingLicenseStatus out sets it to
          * null and drops any status stored before.
          */
         fun setDriverLicenseInfo(
            fullName: String?,
            licenseCustomerPhoto: String?,
            licenseNo: String?,
            expiryDate: String?,
            drivingLicenseStatus: String? = null
        ) {
            instance.driverFullName = fullName
            instance.driverPhoto = licenseCustomerPhoto
            instance.licenseNumber = licenseNo
            instance.expiryDate = expiryDate
            instance.drivingLicenseStatus = drivingLicenseStatus
        }
        /**
         * Only the journey, violation and guest authority fields change. Licence fields and
         * transactionId keep their current values.
         */
        fun setTempInternationalDrivingLicenseInfo(
            internationalDriverInfo: ResponseStartJourney?,
            violationInfoResponse: ViolationsInfo?,
            guestLicensingAuth: LicensingAuth?,
        ) {

            instance.internationalDriverInfo = internationalDriverInfo
            instance.violationInfoResponse = violationInfoResponse
            instance.guestLicensingAuth = guestLicensingAuth
        }
    }
    private object Holder { val INSTANCE = DriverManager() }
}

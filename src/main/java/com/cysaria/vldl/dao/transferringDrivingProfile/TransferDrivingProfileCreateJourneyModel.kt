/*
 * Plain holder of an optional reference number, null by default.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

data class TransferDrivingProfileCreateJourneyModel(
    val appReferenceNo : String? = null
)

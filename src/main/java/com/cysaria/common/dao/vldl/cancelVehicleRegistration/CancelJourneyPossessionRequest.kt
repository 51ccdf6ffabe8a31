/*
 * Holds one application reference number, empty by default, for a cancel request.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

data class CancelJourneyPossessionRequest(
    val applicationRefNo: String = ""
)

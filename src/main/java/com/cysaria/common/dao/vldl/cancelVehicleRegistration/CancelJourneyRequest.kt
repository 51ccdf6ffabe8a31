/*
 * Pairs basket and application reference numbers, both defaulting to empty strings.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

data class CancelJourneyRequest(
    val basketRefNo: String = "",
    val applicationRefNo: String = "",
)

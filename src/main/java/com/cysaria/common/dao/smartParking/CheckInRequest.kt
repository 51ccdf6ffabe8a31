/*
 * Carries a permit id, a slot number, and who checked in and when.
 */
package com.cysaria.common.dao.smartParking

data class CheckInRequest(
    val virtualPermitId: Int,
    val slotNo: String,
    val checkedInBy:String,
    val checkedInOn:String
)

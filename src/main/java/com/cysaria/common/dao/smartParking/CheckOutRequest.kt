/*
 * Carries a permit id plus who checked out and when, all required.
 */
package com.cysaria.common.dao.smartParking

data class CheckOutRequest(
    val virtualPermitId: Int,
    val checkedOutBy:String,
    val checkedOutOn:String
)

/*
 * Request body of three required strings: birth date, customer type and ID.
 */
package com.cysaria.parking.dao.parking

data class VerifyPermitEligibilityRequest(
    val birthDate:String,
    val customerType:String,
    val emirateID:String
)

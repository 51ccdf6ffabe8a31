/*
 * Carries one mobile number, which is required and cannot be null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class GenerateAuthResponse(
    val mobileNumber: String,
)

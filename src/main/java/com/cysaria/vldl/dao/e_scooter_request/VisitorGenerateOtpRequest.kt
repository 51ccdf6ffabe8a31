/*
 * System type and mobile number, both optional at construction through defaults.
 */
package com.cysaria.vldl.dao.e_scooter_request

data class VisitorGenerateOtpRequest(
    val systemType: String = "",
    val mobileNo: String = ""
)

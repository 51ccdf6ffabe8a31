/*
 * Holds a reference number, email and mobile number, each defaulting to an empty string.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class SendOtpRequest(
    var applicationRefNo: String = "",
    var email: String = "",
    var mobileNo: String = ""
)

/*
 * Carries plate details, the default mobile number and OTP values for linking by plate. The plate
 * details start null and every string starts empty.
 */
package com.cysaria.services.dao.salik

data class LinkByPlateCodeRequest(
    var plateDetails: PlateDetailsLink? = null,
    var salikDefaultMobileCountryCode: String? = "",
    var salikDefaultMobileNumber: String? = "",
    var otpGuid: String? = "",
    var otpCode: String? = ""
)

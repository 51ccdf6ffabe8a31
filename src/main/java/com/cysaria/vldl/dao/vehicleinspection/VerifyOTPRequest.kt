package com.cysaria.vldl.dao.vehicleinspection

import androidx.annotation.Keep

/**
 * Represents a request to verify OTP.
 *
 * @property applicationRefNo The application reference number.
 * @property mobileNo The mobile number.
 * @property verificationCode The verification code.
 */
@Keep
data  class VerifyOTPRequest(
    var applicationRefNo: String = "",
    var mobileNo: String = "",
    var verificationCode: String = ""
)

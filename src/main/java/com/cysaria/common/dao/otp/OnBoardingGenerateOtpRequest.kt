/*
 * Request body that carries only the mobile number, serialized under the JSON key mobileNo.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json

data class OnBoardingGenerateOtpRequest(

    @Json(name = "mobileNo")
    private val mobileNo: String

)

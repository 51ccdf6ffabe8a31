/*
 * Gson request body that holds isMobileVerified as a String rather than a Boolean.
 */
package com.cysaria.common.dao.otp

import com.google.gson.annotations.SerializedName

data class IsMobileVerifiedRequest(
    @SerializedName("isMobileVerified")
    val isMobileVerified : String
)

/*
 * Moshi request body pairing unifiedId with newMobile; generateAdapter makes Moshi use a generated
 * adapter rather than reflection.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicensingChangePhoneNumberRequest(@Json(name = "unifiedId") val unifiedId : String,
                                             @Json(name ="newMobile") val newMobile : String)

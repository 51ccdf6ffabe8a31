/*
 * Holds only its own allowedPayEWallet flag, decoded separately from the top-level one.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentDetails(

    @Json(name = "allowedPayEWallet") val allowedPayEWallet: Boolean? = null
)

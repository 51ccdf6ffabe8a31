/*
 * Moshi-serialized recharge request for another plate; only card number and amount may be left
 * null.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargeAnotherSalikPlateRequest(
    var rechargeCardNumber: String? = null,
    var plateDetails: PlateDetailsLink,
    var mobileCountryCode: String,
    var mobileNumber: String,
    var amount: String? = null
)

/*
 * Moshi-serialized request carrying the required card number for a recharge.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargeSalikByCardRequest(
    var rechargeCardNumber: String
)

/*
 * Moshi-mapped request. accountId and accountPin are required, and the card number and amount
 * default to empty strings.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargeAnotherSalikAccountRequest (
    var accountId:String,
    var accountPin:String,
    var rechargeCardNumber:String ?="",
    var amount:String?=""
)

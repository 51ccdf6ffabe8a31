/*
 * Mutable top-up record whose nullable fields all have defaults (strings empty, rechargeAmount
 * null, topupAmount 0), so it can be built with no arguments.
 */
package com.cysaria.common.dao.nol

data class NolTopupModelSuccess(
    var paymentRefID: String? = "",
    var orderType: String? = "",
    var tagID: String? = "",
    var cardMedia: String? = "",
    var orderNumber: String? = "",
    var status: String? = "",
    var dateTime: String? = "",
    var rechargeAmount: Int? =null,
    var rechargeMethod: String? = "",
    var topupAmount: Int? = 0
)

/*
 * Describes a card's balance, protection, expiry, status, type and key, and toString renders it as
 * percent-encoded JSON.
 */
package com.cysaria.common.dao.nol

import android.net.Uri

import com.google.gson.Gson

data class CardInfoResponse(
    var balance: Double? = null,
    var balanceProtectionStatus: Boolean? = false,
    var cardExpireDate: String? = "",
    var cardKey: CardKeyResponse? = null,
    var cardStatus: String? = "",
    var cardType: String? = "",
    var pendingAmount : Double? = null,
    var nolType : String? = "",
    var isEligibleToTopup : Boolean? = true
) {
    override fun toString(): String {
        // Gson skips null fields by default, so an unset balance or pendingAmount produces no key.
        val jsonString = Gson().toJson(this)
        return Uri.encode(jsonString)
    }
}

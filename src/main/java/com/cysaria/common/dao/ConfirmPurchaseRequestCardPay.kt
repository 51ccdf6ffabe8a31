/*
 * Carries a card-payment confirmation body, its url and the initiating purchase as one Parcelable
 * value.
 */
package com.cysaria.common.dao

import android.net.Uri

import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmPurchaseRequestCardPay(
    val requestBody: ConfirmRequestCardPay? = ConfirmRequestCardPay(),
    val url: String? = "",
    val initiatePurchase: InitiatePurchase? = InitiatePurchase()
) : Parcelable {
    /**
     * Gson serializes every field, nested objects included, and Uri.encode percent-escapes the
     * JSON so it fits inside a URI.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}

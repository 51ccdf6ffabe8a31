/*
 * Holds payment fields as strings that default to empty, plus a nullable paymentStatus that
 * defaults to SUCCESS; toString returns URI-encoded Gson JSON.
 */
package com.cysaria.common.dao

import android.net.Uri
import com.google.gson.Gson

data class ServicesFinePaymentArguments(
    val flowType: String = "",
    val applicationRefNo: String = "",
    val paymentReference: String = "",
    val totalAmount: String = "",
    var paymentUrl: String = "",
    var paymentStatus: PaymentStatus? = PaymentStatus.SUCCESS
) {
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}

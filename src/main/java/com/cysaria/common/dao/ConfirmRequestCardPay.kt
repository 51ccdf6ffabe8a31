/*
 * Parcelable card-payment confirmation fields, each nullable but defaulting to zero or an empty
 * string.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmRequestCardPay(
    val amount: Int? = 0,
    val paymentId: Int? = 0,
    val vpId: Int? = 0,
    val txnId: String? = "",
    val duration: String? = "",
    val mobileNo: String? = ""
) : Parcelable

/*
 * Groups payment-related strings into one object that @Parcelize makes Parcelable; the strings
 * default to empty, while gracePeriod and feePaidResponse default to null.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiStoryBundle (
    val mscpVpid: String = "",
    val ticketNo: String ="",
    val amount: String = "",
    val paymentTxnId: String = "",
    val gracePeriod: String? = null,
    val feePaidResponse: PaymentDetailsBundleMSCP? = null
) : Parcelable

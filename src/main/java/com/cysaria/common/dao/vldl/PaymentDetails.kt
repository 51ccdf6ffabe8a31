/*
 * Optional payment method and reference, both null by default, parcelled by Parcelize.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentDetails(
    val paymentMethod: String? = null,
    val rtaPaymentReference: String? = null,
) : Parcelable

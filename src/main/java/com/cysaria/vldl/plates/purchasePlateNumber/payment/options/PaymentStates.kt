/*
 * Immutable payment state; by default paymentId and errorEntity are null and both flags are false.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.options

import com.cysaria.common.network.ErrorEntity

data class PaymentStates(
    val paymentId: Int? = null,
    val showLoader: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
)

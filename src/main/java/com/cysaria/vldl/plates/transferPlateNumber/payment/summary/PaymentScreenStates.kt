/*
 * Describes one snapshot of the payment summary screen as read-only properties: loading and error
 * flags, plate details, fee amounts held as strings, a step counter and bottom-sheet toggles.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.summary

import com.cysaria.common.dao.platesFeature.PaymentSummaryArgument
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity

/**
 * Every property has a default, so PaymentScreenStates() is a complete starting state, and the
 * generated copy() can derive each next one; currentStep and numberOfSteps both start at 2.
 */
data class PaymentScreenStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val platesInfo: PlatesInfo = PlatesInfo(),
    val argumentFees: String = "",
    val ownerShipFees: String = "",
    val innovationFees: String = "",
    val totalFees: String = "",
    val currentStep: Int = 2,
    val numberOfSteps: Int = 2,
    val showTermsBottomSheet: Boolean = false,
    val isTermsAndConditionsChecked: Boolean = false,
    val showTermsAndConditionsBottomSheet: Boolean = false,
    val paymentSummaryArgument: PaymentSummaryArgument = PaymentSummaryArgument(),
    val isReservedPayment: Boolean = false,
)

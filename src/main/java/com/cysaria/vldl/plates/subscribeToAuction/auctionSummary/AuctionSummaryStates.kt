/*
 * Immutable snapshot of the auction summary screen: loading and error flags, fee amounts as
 * display text, terms-and-conditions flags and the payment data.
 */
package com.cysaria.vldl.plates.subscribeToAuction.auctionSummary

import com.cysaria.common.dao.platesFeature.PaymentItemDetail
import com.cysaria.common.dao.platesService.PaymentArgument
import com.cysaria.common.network.ErrorEntity

/**
 * All fields default, so AuctionSummaryStates() starts unchecked, with no payment items and a null
 * paymentArgument.
 */
data class AuctionSummaryStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val insuranceAmount: String = "",
    val ownerCertificate: String = "",
    val knowledgeFees: String = "",
    val totalAmount: String = "",
    val isTermsAndConditionsChecked: Boolean = false,
    val showTermsAndConditions: Boolean = false,
    val paymentItemDetails: List<PaymentItemDetail> = emptyList(),
    val paymentArgument: PaymentArgument? = null

)

/*
 * Holds, as one immutable value, the state of a plate number purchase: loading and error flags,
 * which sheets show, terms acceptance, basket and wish list counts, prices and payment details.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.platesService.PaymentArgument
import com.cysaria.common.network.ErrorEntity

/**
 * Every field has a default, so PurchaseState() is a blank start; copy changes chosen fields and
 * keeps the others.
 */
data class PurchaseState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val error: String? = null,
    val showRequestSheet: Boolean = false,
    val isInitiatePayment: Boolean = false,
    val isRequestSuccess: Boolean = false,
    val plateRequest: PlateNumber = PlateNumber(),
    val isTermsAndConditionsChecked: Boolean = false,
    val showTermsAndConditions: Boolean = false,
    val depositAmount: String = "",
    val basketCount: Int = 0,
    val totalPrice: String = "",
    val wishListCount: Int = 0,
    val plateNumber: String = "",
    val applicationReferenceNo: String? = null,
    val paymentArgument: PaymentArgument? = null,
    val isShowInfoBottomSheet: Boolean = false,
    val violationMessage: String = "",
    val isButtonEnabled: Boolean = false,
    val showTermsError: Boolean = false
)

/*
 * Holds all of the basket screen's state: loading, error and alert flags, the basket's plates, fee
 * totals already formatted as text, the terms-and-conditions flags, and the references returned by
 * checkout and payment.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.basket

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.network.ErrorEntity

/**
 * Immutable, so each change is made with copy and every untouched field carries over. The defaults
 * describe an idle, empty screen before the first load.
 */
data class BasketState(

    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val error: String? = null,
    val plateNumbers: List<PlateNumber>? = emptyList(),

    val platesAmount: String = "",
    val ownerCertificate: String = "",
    val knowledgeFees: String = "",
    val vatForAllPlate: String = "",
    val specialPlateFees: String = "",
    val totalPrice: String = "",
    val isTermsAndConditionsChecked: Boolean = false,
    val showTermsAndConditions: Boolean = false,
    val platesSelected: Int = 0,
    val totalAmount: String? = null,
    val basketGroupRef: String? = null,
    val basketReferenceNo: String? = null,
    val applicationRe: String? = null,
    val rtaReferenceNumber: String? = null,
    val invoiceNo: String? = null,
    val isShowInfoBottomSheet: Boolean = false,
    val violationMessage: String = ""
)

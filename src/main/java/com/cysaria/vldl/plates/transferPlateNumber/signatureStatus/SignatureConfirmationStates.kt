/*
 * Immutable state for a plate-number transfer's signature confirmation screen: loading and error
 * display, buyer and seller signing flags, the current step and the plate details.
 */
package com.cysaria.vldl.plates.transferPlateNumber.signatureStatus

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity

/**
 * With no arguments it is not loading, shows no error, has no signatures and starts at step 1, not
 * 0.
 */
data class SignatureConfirmationStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isBuyerSigned: Boolean = false,
    val isSellerSigned: Boolean = false,
    val isBuyerConfirmed: Boolean = false,
    val currentStep: Int = 1,
    val plateDetails: PlatesInfo = PlatesInfo()
)

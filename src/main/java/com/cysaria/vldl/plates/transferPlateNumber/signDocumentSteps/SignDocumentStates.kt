/*
 * Bundles the loading, error, document, party, plate, terms and dialog values of one
 * document-signing step into a single immutable data class, so a new state can come from copy()
 * naming only the fields that differ.
 */
package com.cysaria.vldl.plates.transferPlateNumber.signDocumentSteps

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.plates.constants.transferServiceConstants.SingingSteps
import com.cysaria.vldl.plates.models.BuyerSellerDetails

/**
 * Every field has a default, so a bare constructor call gives the starting state: not loading, no
 * error, unsigned, currentStep 2 of numberOfSteps 2 at READY_TO_SIGNING, userType "Buyer", and
 * terms unchecked yet checkable.
 */
data class SignDocumentStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val documentId: String = "",
    val isSigned: Boolean = false,
    val currentStep: Int = 2,
    val signerType: String = "",
    val documentContent: String = "",
    val numberOfSteps: Int = 2,
    val stepperState: SingingSteps = SingingSteps.READY_TO_SIGNING,
    val buyerDetails: BuyerSellerDetails = BuyerSellerDetails(),
    val sellerDetails: BuyerSellerDetails = BuyerSellerDetails(),
    val plateInfo: PlatesInfo = PlatesInfo(),
    val isTermsAndConditionsChecked: Boolean = false,
    val showTermsAndConditionsBottomSheet: Boolean = false,
    val applicationRefNumber: String = "",
    val userType: String = "Buyer",
    val agreementDate: String = "",
    val showSignDialog: Boolean = false,
    val userName: String = "",
    val isCheckable: Boolean = true,
)

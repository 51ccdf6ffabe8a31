/*
 * Holds one immutable snapshot of the screen state for transferring an owned plate: loading and
 * error flags, buyer and seller details, phone input, terms acceptance, trade licence choice and
 * bottom-sheet visibility. Because it is a data class with defaults for every field, a new state
 * is built with copy() and only the changed fields are named.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import com.cysaria.vldl.plates.models.BuyerSellerDetails
import com.cysaria.vldl.plates.models.transferPlate.response.TradeLicenseResponse

/**
 * A default instance starts at step 1 of 2 at CONFIRM_BUYER, with an Individual buyer and country
 * code 971. tradLicenseList is nullable but defaults to an empty list, so readers must handle both
 * null and empty.
 */
data class StepperOwnedPlateStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val transferState: String = "",
    val numberOfSteps: Int = 2,
    val currentStep: Int = 1,
    val selectedBuyerType: String = "Individual",
    val buyerEmirateId: String = "",
    val mobileNumber: String = "",
    val countryCode: String = "971",
    val borderPhone: String = "",
    val showPhoneError: Boolean = false,
    val stepperState: TransferSteps = TransferSteps.CONFIRM_BUYER,
    val buyerSellerDetails: BuyerSellerDetails = BuyerSellerDetails(),
    val isTermsAndConditionsChecked: Boolean = false,
    val showTermsAndConditionsBottomSheet: Boolean = false,
    val sellerTFN : String = "",
    val sellerUserId : String = "",
    val sellerMobileNumber: String = "",
    val sellerEmirateId: String = "",
    val errorBuyerNotExists: Boolean= false,
    val isShowInfoBottomSheet: Boolean = false,
    val violationMessage:String = "",
    val selectedLicenceSource: String = "",
    val tradeLicenseNumber: String = "",
    val tradLicenseList: List<TradeLicenseResponse>? = emptyList(),
    val selectedTradeLicense: TradeLicenseResponse? = null,
    val uaePassSingEligibleSheet: Boolean = false,
    val uaeSignSheetType: Boolean = false
)

/*
 * Holds the screen state for a driver's licence renew or replace flow as one object with defaults
 * for every field. Changes go through build, which seeds a Builder with the current values, lets
 * the caller's block overwrite some of them, and returns a new instance. The object that build is
 * called on keeps its old values. Every property is also a public var, so it can still be changed
 * in place without going through build.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.common.utils.vldl.PaymentSummaryData
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.data.replace.ReplaceDriverReasonEnum

/**
 * Each constructor default sets the starting state: step 1 of 2 at
 * LicenseServiceStep.DeliveryMethod, empty lists and strings, null optional data, all show and
 * loader flags false, and BottomSheetType.Info.
 */
class RenewReplaceDriverState(
    var currentLicenceServiceStep: Int = 1,
    var licenseServiceNextStepString: Int = 0,
    var currentServiceStep: LicenseServiceStep = LicenseServiceStep.DeliveryMethod,
    var numberOfSteps: Int = 2,
    var guestTabItemsList: List<LicenseServiceTabMethodType> = emptyList(),
    var loggedInDropDownList: List<Int> = emptyList(),
    var defaultSelectedDeliveryMethod: LicenseServiceTabMethodType? = null,
    var selectedReplaceReason: String = "",
    var selectedReplaceReasonEnum: String = "",
    var replaceReasonList: List<ReplaceDriverReasonEnum> = emptyList(),
    var kioskButtonEnabled: Boolean = false,
    var loader: Boolean = false,
    var apiError: String? = null,
    var showApiError: Boolean = false,
    var showPaymentSummaryTermsConditions: Boolean = false,
    var acceptPaymentSummaryTermsAndConditions: Boolean = false,
    var paymentSummaryData: List<PaymentSummaryData> = emptyList(),
    var paymentSummaryFinesData: PaymentSummaryData? = null,
    var paymentSummaryDriverLicenseData: PaymentSummaryData? = null,
    var showViolationSheet: Boolean = false,
    var vldlBottomSheetType: BottomSheetType = BottomSheetType.Info,
    var showOtpSheet: Boolean = false,
    var showOtpVerificationSheet: Boolean = false,
    var showBottomSheet: Boolean = false
) {

    /**
     * Example: s.build { loader = true; apiError = null } gives a new state where loader is true
     * and apiError is null, and every other field equals s's. s.loader itself is unchanged.
     */
    fun build(block: Builder.() -> Unit): RenewReplaceDriverState {
        // The block runs with the Builder as its receiver, so bare assignments inside it set
        // Builder fields, not the original state's fields.
        return Builder(this).apply(block).build()
    }

    /**
     * A field added to the state must also be added here and passed on in build(). If it is
     * missing from either place, every call to build resets that field to its constructor default.
     */
    class Builder(state: RenewReplaceDriverState) {
        /**
         * Fields are copied by reference, so lists and PaymentSummaryData objects are shared
         * between the old and new state until the block replaces them.
         */
        var currentLicenceServiceStep = state.currentLicenceServiceStep
        var licenseServiceNextStepString = state.licenseServiceNextStepString
        var currentServiceStep = state.currentServiceStep
        var numberOfSteps = state.numberOfSteps
        var guestTabItemsList = state.guestTabItemsList
        var loggedInDropDownList = state.loggedInDropDownList
        var defaultSelectedDeliveryMethod = state.defaultSelectedDeliveryMethod
        var selectedReplaceReason = state.selectedReplaceReason
        var selectedReplaceReasonEnum = state.selectedReplaceReasonEnum
        var replaceReasonList = state.replaceReasonList
        var kioskButtonEnabled = state.kioskButtonEnabled
        var loader = state.loader
        var apiError = state.apiError
        var showApiError = state.showApiError
        var showPaymentSummaryTermsConditions = state.showPaymentSummaryTermsConditions
        var acceptPaymentSummaryTermsAndConditions = state.acceptPaymentSummaryTermsAndConditions
        var paymentSummaryData = state.paymentSummaryData
        var paymentSummaryFinesData = state.paymentSummaryFinesData
        var paymentSummaryDriverLicenseData = state.paymentSummaryDriverLicenseData
        var showViolationSheet = state.showViolationSheet
        var vldlBottomSheetType = state.vldlBottomSheetType
        var showOtpSheet = state.showOtpSheet
        var showOtpVerificationSheet = state.showOtpVerificationSheet
        var showBottomSheet = state.showBottomSheet

        /**
         * Passes every Builder field by name, so a new state is made even when the block changed
         * nothing.
         */
        fun build(): RenewReplaceDriverState {
            return RenewReplaceDriverState(
                currentLicenceServiceStep = currentLicenceServiceStep,
                licenseServiceNextStepString = licenseServiceNextStepString,
                currentServiceStep = currentServiceStep,
                numberOfSteps = numberOfSteps,
                guestTabItemsList = guestTabItemsList,
                loggedInDropDownList = loggedInDropDownList,
                defaultSelectedDeliveryMethod = defaultSelectedDeliveryMethod,
                selectedReplaceReason = selectedReplaceReason,
                selectedReplaceReasonEnum = selectedReplaceReasonEnum,
                replaceReasonList = replaceReasonList,
                kioskButtonEnabled = kioskButtonEnabled,
                loader = loader,
                apiError = apiError,
                showApiError = showApiError,
                showPaymentSummaryTermsConditions = showPaymentSummaryTermsConditions,
                acceptPaymentSummaryTermsAndConditions = acceptPaymentSummaryTermsAndConditions,
                paymentSummaryData = paymentSummaryData,
                paymentSummaryFinesData = paymentSummaryFinesData,
                paymentSummaryDriverLicenseData = paymentSummaryDriverLicenseData,
                showViolationSheet = showViolationSheet,
                vldlBottomSheetType = vldlBottomSheetType,
                showOtpSheet = showOtpSheet,
                showOtpVerificationSheet = showOtpVerificationSheet,
                showBottomSheet = showBottomSheet
            )
        }
    }

    companion object {

        /**
         * Gives the same result as calling the constructor with no arguments, which is the
         * all-defaults state described on the class.
         */
        fun initialise(): RenewReplaceDriverState {
            return RenewReplaceDriverState()
        }
    }

}

/*
 * Holds the full UI state of an identity verification flow: identity number and date inputs, plate
 * category, code and number, OTP phone and code, bottom sheet content, locale and learning permit
 * details. Each input has matching error flags and border colours, plus enablement flags for
 * buttons and fields. Updates go through build: it seeds a Builder with every current value, lets
 * a lambda change some of them, and returns a new instance with the rest carried over. Many
 * constructor parameters are var, so an instance can also be changed in place; those declared val
 * change only through a rebuild.
 */
package com.cysaria.vldl.common.identityverification

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.components.vldl.LearningPermitData
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.ui.theme.Color_CACBCB
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.vldl.utils.IdentityVerificationDateTab

/**
 * The class is not a data class, so equality is by reference; every call to build yields a new
 * instance that Compose sees as different, even when no value changed.
 */
@Stable
class IdentityVerificationsState(
    var emiratesIdentityNumber: String = "",
    var identityDate: String = "",
    var showEmiratesIdentityNumberError: Boolean? = null,
    var showIdentityDateError: Boolean? = null,
    var isEmiratesIdentityNumberFocused : Boolean = false,
    var isIdentityDateFocused : Boolean = false,
    var emiratesIdentityNumberBorder : Color = Color_D3D4D4,
    var identityDateBorder : Color = Color_D3D4D4,
    var isContinueButtonEnable : Boolean = false,
    var identityVerificationMethodTab: IdentityVerificationDateTab? = null,
    var plateCategory : String? = "",
    var vehicleCategoryCode : String? = "",
    var plateCode : String? = "",
    var plateNumber  : String = "",
    var plateNumberBorder  : Color = Color_D3D4D4,
    var showPlateNumberError : Boolean = false,
    var showPlatCategoryError : Boolean = false,
    var plateCategoryBorder  : Color = Color_D3D4D4,
    var showPlatCodeError : Boolean = false,
    var plateCodeBorder  : Color = Color_D3D4D4,
    var isFieldsEnabled : Boolean = true,
    var otpPhoneNumber : String = "",
    var showOtpPhoneNumberError : Boolean = false,
    var otpPhoneNumberBorder : Color = Color_CACBCB,
    var isVerifyOtpNumberEnabled : Boolean = false,
    val otpCode: String = "",
    val borderOtp : Color = Color_D3D4D4,
    val errorOtpMessage : String = "",
    val showOtpLoader: Boolean = false,
    val showOtpErrorMessage: Boolean = false,
    var categoriesList: List<PlateCategoryResponse>? = emptyList(),
    var categoryCodesList: List<PlateCategoryResponse>? = emptyList(),
    val violationBottomSheetData: ViolationBottomSheetData? = null,
    val vldlBottomSheetType: BottomSheetType = BottomSheetType.Info,
    val showVehicleViolationSheet: Boolean = false,
    val currentLocale: String = "en",
    val isLearningPermitExpired: Boolean = false,
    val learningPermitData: LearningPermitData? = null

){
    // Copies every field of the given state into its own mutable vars when constructed, so a block
    // only needs to set the values it changes.
    @Stable
    class Builder(
        state: IdentityVerificationsState
    ) {
        /**
         * The identity number fields go by shorter names here: identityNumber,
         * isIdentityNumberFocused and identityNumberBorder map to the emiratesIdentityNumber,
         * isEmiratesIdentityNumberFocused and emiratesIdentityNumberBorder constructor parameters.
         */
        var identityNumber: String = state.emiratesIdentityNumber
        var identityDate: String = state.identityDate
        var showEmiratesIdentityNumberError: Boolean? = state.showEmiratesIdentityNumberError
        var showIdentityDateError: Boolean? = state.showIdentityDateError
        var isIdentityNumberFocused = state.isEmiratesIdentityNumberFocused
        var isIdentityDateFocused = state.isIdentityDateFocused
        var identityNumberBorder = state.emiratesIdentityNumberBorder
        var identityDateBorder = state.identityDateBorder
        var isContinueButtonEnable = state.isContinueButtonEnable
        var identityVerificationMethodTab = state.identityVerificationMethodTab
        var plateCategory = state.plateCategory
        var vehicleCategoryCode = state.vehicleCategoryCode
        var plateCode = state.plateCode
        var plateNumber  = state.plateNumber
        var plateNumberBorder  = state.plateNumberBorder
        var showPlateNumberError  = state.showPlateNumberError
        var showPlatCategoryError  = state.showPlatCategoryError
        var plateCategoryBorder = state.plateCategoryBorder
        var showPlatCodeError  = state.showPlatCodeError
        var plateCodeBorder  = state.plateCodeBorder
        var isFieldsEnabled  = state.isFieldsEnabled
        var otpPhoneNumber = state.otpPhoneNumber
        var showOtpPhoneNumberError = state.showOtpPhoneNumberError
        var otpPhoneNumberBorder = state.otpPhoneNumberBorder
        var isVerifyOtpNumberEnabled = state.isVerifyOtpNumberEnabled
        var otpCode  = state.otpCode
        var borderOtp   = state.borderOtp
        var errorOtpMessage  = state.errorOtpMessage
        var showOtpLoader = state.showOtpLoader
        var showOtpErrorMessage = state.showOtpErrorMessage
        /**
         * Only the list reference is copied, so the old and new states share the same list
         * objects.
         */
        var categoriesList = state.categoriesList
        var categoryCodesList = state.categoryCodesList
        var violationBottomSheetData = state.violationBottomSheetData
        var vldlBottomSheetType = state.vldlBottomSheetType
        var showVehicleViolationSheet = state.showVehicleViolationSheet
        var currentLocale = state.currentLocale
        var isLearningPermitExpired = state.isLearningPermitExpired
        var learningPermitData = state.learningPermitData

        /**
         * Passes every Builder var to the constructor by name. A new state field needs a Builder
         * var and an argument here; otherwise each rebuild resets it to its constructor default.
         */
        fun build(): IdentityVerificationsState {
            return IdentityVerificationsState(
                emiratesIdentityNumber = identityNumber,
                identityDate = identityDate,
                showEmiratesIdentityNumberError = showEmiratesIdentityNumberError,
                showIdentityDateError = showIdentityDateError,
                isEmiratesIdentityNumberFocused = isIdentityNumberFocused,
                isIdentityDateFocused = isIdentityDateFocused,
                emiratesIdentityNumberBorder = identityNumberBorder,
                identityDateBorder = identityDateBorder,
                isContinueButtonEnable = isContinueButtonEnable,
                identityVerificationMethodTab = identityVerificationMethodTab,
                plateCategory = plateCategory,
                vehicleCategoryCode = vehicleCategoryCode,
                plateCode = plateCode,
                plateNumber  = plateNumber,
                plateNumberBorder  = plateNumberBorder,
                showPlateNumberError  = showPlateNumberError,
                showPlatCategoryError  = showPlatCategoryError,
                plateCategoryBorder = plateCategoryBorder,
                showPlatCodeError  = showPlatCodeError,
                plateCodeBorder = plateCodeBorder,
                isFieldsEnabled  = isFieldsEnabled,
                otpPhoneNumber = otpPhoneNumber,
                showOtpPhoneNumberError = showOtpPhoneNumberError,
                otpPhoneNumberBorder = otpPhoneNumberBorder,
                isVerifyOtpNumberEnabled = isVerifyOtpNumberEnabled,
                otpCode = otpCode,
                borderOtp  = borderOtp,
                errorOtpMessage = errorOtpMessage,
                showOtpLoader = showOtpLoader,
                showOtpErrorMessage = showOtpErrorMessage,
                categoriesList = categoriesList,
                categoryCodesList = categoryCodesList,
                violationBottomSheetData = violationBottomSheetData,
                vldlBottomSheetType = vldlBottomSheetType,
                showVehicleViolationSheet = showVehicleViolationSheet,
                currentLocale = currentLocale,
                isLearningPermitExpired = isLearningPermitExpired,
                learningPermitData = learningPermitData
            )
        }
    }
    // For example, state.build { identityNumber = "784"; showEmiratesIdentityNumberError = false }
    // returns a state with those two values and all other fields copied from state. The receiver
    // is not modified along this path. Because the function is inline, the lambda is compiled into
    // the caller.
    inline fun build(block: Builder.() -> Unit): IdentityVerificationsState {
        val builder = Builder(this)
        // The block runs before build, so the returned state reflects every assignment made inside
        // it. Later changes to the builder are not seen, because the builder is local and goes out
        // of scope.
        block(builder)
        return builder.build()
    }
}

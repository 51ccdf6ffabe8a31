/*
 * Holds, as one immutable value with defaults, the step counters, tab and dropdown lists,
 * selections, loading, error and bottom-sheet flags for a multi-step service screen; changes are
 * made by copying it with altered fields. Only the exit-confirmation flag is a Compose
 * MutableState, so it can change without a new copy being made.
 */
package com.cysaria.vldl.replaceVehicleLicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.common.LicenseServiceTabMethodType

/**
 * copy() is shallow, so every copy shares the same showConfirmExitServiceBottomSheet state object,
 * and setting it through one instance shows in all of them. Defaults start at step 1 of 2, with
 * guest step 2, locale "en", no error and the Info sheet type.
 */
data class ReplaceVehicleState  constructor(
    val currentLicenceServiceStep : Int = 1,
    val licenseServiceNextStepString: Int = 0,
    val currentServiceStep : LicenseServiceStep = LicenseServiceStep.DeliveryMethod,
    val numberOfSteps  : Int = 2,
    val tabItemsList : List<LicenseServiceTabMethodType> = emptyList(),
    val isUserLoggedIn : Boolean = false,
    val currentLicenceServiceStepGuest : Int = 2,
    val defaultSelectedDeliveryMethod : LicenseServiceTabMethodType? = null,
    val guestTabItemsList : List<LicenseServiceTabMethodType> = emptyList(),
    val loggedInDropDownList : List<Int> = emptyList(),
    val selectedReplaceReason : String = "",
    val kioskButtonEnabled : Boolean = false,
    val selectedReplaceReasonEnum : String = "",
    val loader : Boolean = false,
    val errorMessage : String? = null,
    val showError : Boolean = false,
    val selectedVL : VehicleLicenseResponse? = null,
    val apiError : String? = null,
    val showViolationSheet : Boolean = false,
    val showOtpSheet : Boolean = false,
    val vldlBottomSheetType: BottomSheetType = BottomSheetType.Info,
    val showOtpVerificationSheet : Boolean = false,
    val currentLocale: String? = "en",
    val showConfirmExitServiceBottomSheet: MutableState<Boolean> = mutableStateOf(false),
    val showPhoneVerificationSheet: Boolean = false,
)

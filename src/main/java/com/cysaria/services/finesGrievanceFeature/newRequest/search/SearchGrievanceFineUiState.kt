/*
 * Holds the form state for picking a fine to raise a grievance against, and works out from the
 * chosen fine type whether the search button can be enabled. Plain fields are fixed per instance,
 * so new input arrives through copy, which rebuilds the derived values. The MutableState fields
 * are shared by reference between copies and can be changed in place, and the derived values track
 * them. copyData lets common screen code replace the shared UI state alone.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.utils.isTrue
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.activateTag.PlateLookUpResponseModel
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

data class SearchGrievanceFineUiState(
    val fineType: FineTypeGMS? = null,

    val selectedPermitType: MutableState<PermitType?> = mutableStateOf(null),

    val fineNumberValue: String = "",
    val driverIdOrDriverPermitValue: String = "",
    val trafficFileNo: String = "",
    val emiratesID: String = "",
    val sideNumber: String = "",
    val vehiclePlateNumber: String = "",
    val tagNumberTextField: String = "",
    val isUaePassLoggedInAndHasEmiratesID: Boolean? = null,
    val lookResponse: PlateLookUpResponseModel = PlateLookUpResponseModel(),

    val selectedCountry: CodeDescriptionModel? = null,
    val selectedEmirate: SalikIdDescriptionModel? = null,
    val selectedCategory: SalikPlate? = null,
    val selectedPlateCode: SalikPlate? = null,
    val userSelectedSheet: PlateLookUpTypes? = null,

    val isNotEligibleToParkingDispute: MutableState<Boolean> = mutableStateOf(false),
    val isNoRecordFoundForParking: MutableState<Boolean> = mutableStateOf(false),
    val ticketNumber: MutableState<String?> = mutableStateOf(null),

    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    /**
     * Needs exactly 15 characters, all digits; for example, 14 digits or one letter gives false.
     */
    val isValidEmiratesId by derivedStateOf { emiratesID.length == 15 && TextUtils.isDigitsOnly(emiratesID) }

    /**
     * Every fine type first needs a fine type and a fine number, so each branch below only adds
     * its own extra fields.
     */
    val isEnableSearchButton by derivedStateOf {
        if (fineType == null || fineNumberValue.isEmpty()) {
            return@derivedStateOf false
        }

        when (fineType) {
            FineTypeGMS.PASSENGERS_FINES, FineTypeGMS.METRO_PASSENGERS_FINES -> {
                // Input made only of digits must pass the full ID check, so "12345" is rejected,
                // while any input with a non-digit just has to be non-empty.
                if (TextUtils.isDigitsOnly(emiratesID)) {
                    isValidEmiratesId
                } else {
                    emiratesID.isNotEmpty()
                }
            }

            FineTypeGMS.VEHICLES_FINES -> {
                vehiclePlateNumber.isNotEmpty()
                        && selectedEmirate != null
                        && selectedCategory != null
            }

            FineTypeGMS.TAXI_COMPANY_FINES -> {
                fineNumberValue.isNotEmpty() && sideNumber.isNotEmpty()
            }

            // The permit type is read through .value, so changing it in place updates the button
            // without a copy.
            FineTypeGMS.DRIVERS_FINES -> {
                driverIdOrDriverPermitValue.isNotEmpty()
                    && selectedPermitType.value != null
            }

            FineTypeGMS.BUS_LANE_FINE,
            FineTypeGMS.PARKING -> {
                fineNumberValue.isNotEmpty()
            }

            FineTypeGMS.SALIK -> {
                // The ticket number is also read from MutableState, so setting it in place
                // re-enables the search.
                fineNumberValue.isNotEmpty() && (ticketNumber.value?.isNotEmpty()).isTrue()
            }
        }
    }

    /**
     * Only commonUiState changes; every other field, including the shared MutableState objects, is
     * carried over by copy.
     */
    override fun copyData(commonUiState: CommonUiState): SearchGrievanceFineUiState {
        return copy(
            commonUiState = commonUiState
        )
    }

}

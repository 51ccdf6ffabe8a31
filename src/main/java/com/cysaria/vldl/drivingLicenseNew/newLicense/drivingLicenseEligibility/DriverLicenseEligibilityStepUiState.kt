/*
 * Holds the state of the licence eligibility step. The fetched category list and the offer arrive
 * as plain constructor values. The user's picks live in Compose MutableState fields that the UI
 * writes directly. Visibility and enablement flags are derived from those values, so reads made
 * during composition update when the selected category changes. Callers change the state from
 * outside through copyData and resetMutableStatesData.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseInitialOfferResponse

data class DriverLicenseEligibilityStepUiState(
  val rtaLicenseCategories: List<RtaDriverLicenseCategoryResponse>? = null,
  val selectedRtaLicenseCategory: MutableState<RtaDriverLicenseCategoryResponse?> = mutableStateOf(null),
  val selectedStageEnum: MutableState<DriverLicenseEligibilityStageEnum> = mutableStateOf(DriverLicenseEligibilityStageEnum.NormalStage),
  val isDeliveryRiderSelected: MutableState<Boolean> = mutableStateOf(false),
  val initialOfferResponse: NewDriverLicenseInitialOfferResponse? = null,

  override val commonUiState: CommonUiState = CommonUiState()

) : BaseCommonUiState {

  /**
   * The option is visible only when the selected category is flagged as a motorcycle, and a null
   * selection yields false.
   */
  private val isDeliveryRiderOptionVisibleState = derivedStateOf {
    selectedRtaLicenseCategory.value?.isMotorCycleCategory == true
  }

  private val isGoldenChanceEnabledState = derivedStateOf {
    initialOfferResponse?.goldenChanceEligibility == true
  }

  val isDeliveryRiderOptionVisible by isDeliveryRiderOptionVisibleState

  val isGoldenChanceEnabled by isGoldenChanceEnabledState

  /**
   * This depends only on a non-null offer, so proceed stays disabled until the offer response is
   * set, whatever the selections are.
   */
  private val isProceedButtonEnabledState = derivedStateOf {
    initialOfferResponse != null
  }

  val isProceedButtonEnabled by isProceedButtonEnabledState


  override fun copyData(commonUiState: CommonUiState): BaseCommonUiState {
    // Data class copy hands the same MutableState objects to the new instance, so current
    // selections survive a commonUiState update.
    return copy(commonUiState = commonUiState)
  }

  /**
   * Clears the selections in place without building a new instance, and keeps the category list
   * and the offer.
   */
  fun resetMutableStatesData() {
    selectedRtaLicenseCategory.value = null
    selectedStageEnum.value = DriverLicenseEligibilityStageEnum.NormalStage
    isDeliveryRiderSelected.value = false
  }

}

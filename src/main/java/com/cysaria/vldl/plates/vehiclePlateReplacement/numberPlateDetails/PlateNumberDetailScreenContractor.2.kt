package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import androidx.navigation.NavController
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedUiState
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateNumberDetailScreenRouteExtra

/**
 * Builds the screen state shared by the damaged and lost plate flows, reading current values once
 * per call so callers rebuild it on recomposition.
 */
internal fun commonState(
    navController: NavController,
    viewModel: PlateNumberDetailViewModel,
    uiState: PlateNumberDetailUiState,
    sharedUiState: PlateReplacementSharedUiState,
    extra: PlateNumberDetailScreenRouteExtra,
): CommonState {
    return CommonState(
        onClickBack = { navController.navigateUp() },
        onClickNextButton = { context -> viewModel.onClickNextButton(navController, extra.journeyType, context) },
        isLoading = uiState.isLoading.value,
        isNextEnabled = uiState.isNextButtonEnabled && viewModel.isReservationValid,
        selectedAppliedForReason = uiState.selectedServiceAppliedForReason.value,
        selectedAppliedForReasonOptionData = uiState.selectedAppliedForReasonOptionData.value,
        onSelectedReasonCallBack = { viewModel.onSelectedReasonCallBack(it) },
        reviewDetails = sharedUiState.saveCreateOrActiveJourneyResponse?.toReviewPlateVehicleDetailDataImp(1),
        isOwned = sharedUiState.isOwned == true,
        nocDetails = uiState.nocDetails.value,
    )
}

internal fun damagedPlateState(
    viewModel: PlateNumberDetailViewModel,
    uiState: PlateNumberDetailUiState,
): DamagedPlateState {
    return DamagedPlateState(
        damagedPlateOptionData = uiState.selectedDamagedPlateType.value,
        onOptionSelectedDamagedPlateTypes = { viewModel.onOptionSelectedDamagedPlateTypes(it) },
        customiseOptionData = uiState.selectedDamagedCustomiseDesignOptionData.value,
        onSelectedDamagePlateCustomization = { viewModel.onSelectedDamagePlateCustomization(it) },
        reservationOptionData = uiState.selectedDamagedReservationOptionData.value,
        selectedDamagedPlateReserveOption = { viewModel.selectedDamagedPlateReserveOption(it) },
        isRequiredToUpdateNewPlateDesign = uiState.isRequiredToUpdateNewPlateDesign.value,
    )
}

internal fun lostPlateState(
    viewModel: PlateNumberDetailViewModel,
    uiState: PlateNumberDetailUiState,
): LostPlateState {
    return LostPlateState(
        lostPlateOptionData = uiState.selectedLostPlateType.value,
        onOptionSelectedLostPlateTypes = { viewModel.onOptionSelectedLostPlateTypes(it) },
        customiseOptionData = uiState.selectedLostCustomiseDesignOptionData.value,
        onSelectedLostPlateCustomization = { viewModel.onSelectedLostPlateCustomization(it) },
        reservationOptionData = uiState.selectedLostReservationOptionData.value,
        selectedLostPlateReserveOption = { viewModel.selectedLostPlateReserveOption(it) },
        onAttachmentsListUpdate = { uploadAttachments -> viewModel.onAttachmentsListUpdated(uploadAttachments) },
        selectedPoliceReportIssueDate = uiState.policeReportIssueDate.value.orEmpty(),
        onSelectedPoliceReportIssueDate = { viewModel.setSelectedPoliceReportIssueDateValue(it) },
        onSelectedCertificateOption = { viewModel.onCertificateSelected(it) },
        requiredCertificateType = uiState.requiredCertificateType.value
    )
}

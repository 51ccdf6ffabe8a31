/*
 * Assembles the state objects for the plate number detail screen from the view model, its UI state
 * and the shared plate replacement state. Each field value is read once, when the builder runs.
 * Each callback is a lambda that calls the view model later, when the UI fires it. commonState
 * holds what every reason shares, while damagedPlateState and lostPlateState each read their own
 * separate fields, so damaged and lost choices never mix.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import androidx.navigation.NavController
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedUiState
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateNumberDetailScreenRouteExtra

internal fun commonState(
    navController: NavController,
    viewModel: PlateNumberDetailViewModel,
    uiState: PlateNumberDetailUiState,
    sharedUiState: PlateReplacementSharedUiState,
    extra: PlateNumberDetailScreenRouteExtra,
): CommonState {
    // The next button is enabled only when the UI state allows it and the view model reports a
    // valid reservation. A null reason is dropped before it reaches the view model. A null isOwned
    // counts as not owned. reviewDetails stays null until the shared journey response exists.
    return CommonState(
        onActionBack = { navController.navigateUp() },
        onClickNextButton = { context -> viewModel.onClickNextButton(navController, extra.journeyType, context) },
        isLoading = uiState.isLoading.value,
        isEnableNextButton = uiState.isNextButtonEnabled() && viewModel.isReservationValid(),
        selectedPlateServiceReason = uiState.selectedServiceAppliedForReason.value,
        selectedAppliedForReasonOptionData = uiState.selectedAppliedForReasonOptionData.value,
        onSelectedReasonCallBack = { it?.let(viewModel::onSelectedReasonCallBack) },
        reviewDetails = sharedUiState.saveCreateOrActiveJourneyResponse?.toReviewPlateVehicleDetailDataImp(1),
        isOwnedPlate = sharedUiState.isOwned == true,
        nocDetails = uiState.nocDetails.value,
    )
}

internal fun damagedPlateState(
    viewModel: PlateNumberDetailViewModel,
    uiState: PlateNumberDetailUiState,
): DamagedPlateState {
    // Every value and callback here uses the damaged-specific fields and view model methods.
    return DamagedPlateState(
        selectedPlateType = uiState.selectedDamagedPlateType.value,
        onPlateTypeSelected = { viewModel.onOptionSelectedDamagedPlateTypes(it) },
        selectedCustomiseDesign = uiState.selectedDamagedCustomiseDesignOptionData.value,
        onCustomizationSelected = { viewModel.onSelectedDamagePlateCustomization(it) },
        selectedReservation = uiState.selectedDamagedReservationOptionData.value,
        onReservationSelected = { viewModel.selectedDamagedPlateReserveOption(it) },
        isRequiredToUpdateNewPlateDesign = uiState.isRequiredToUpdateNewPlateDesign.value,
    )
}

internal fun lostPlateState(
    viewModel: PlateNumberDetailViewModel,
    uiState: PlateNumberDetailUiState,
): LostPlateState {
    // Unlike the damaged state, this adds attachments, a police report date and a certificate
    // choice. A null date is passed on as an empty string.
    return LostPlateState(
        selectedPlateType = uiState.selectedLostPlateType.value,
        onPlateTypeSelected = { viewModel.onOptionSelectedLostPlateTypes(it) },
        selectedCustomiseDesign = uiState.selectedLostCustomiseDesignOptionData.value,
        onCustomizationSelected = { viewModel.onSelectedLostPlateCustomization(it) },
        selectedReservation = uiState.selectedLostReservationOptionData.value,
        onReservationSelected = { viewModel.selectedLostPlateReserveOption(it) },
        onAttachmentsListUpdated = { uploadAttachments -> viewModel.onAttachmentsListUpdated(uploadAttachments) },
        policeReportIssueDate = uiState.policeReportIssueDate.value.orEmpty(),
        setSelectedPoliceReportIssueDateValue = { viewModel.setSelectedPoliceReportIssueDateValue(it) },
        onCertificateSelected = { viewModel.onCertificateSelected(it) },
        selectedCertificate = uiState.requiredCertificateType.value
    )
}
